/*
 * Calls AndroidUtils against a MainActivity that Robolectric has created and resumed, then reads
 * each effect back from Robolectric shadows: the started settings activity, recorded permission
 * requests, sent broadcasts and the vibrator. Methods returning int answer 0 for no and 1 for yes
 * in these assertions. The permission test also feeds the answer back into the activity and uses
 * MainActivityTest's log helper to check that it reaches the observers.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import com.tencent.tls2.MainActivity;
import com.tencent.tls2.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Built afresh for each test, because JUnit makes a new test instance per method; setup() runs
     * create, start and resume.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final AndroidUtils utils = new AndroidUtils();

    @Test
    public void getAddSumsAndWrapsOnOverflow() {
        assertEquals(5, utils.GetAdd(2, 3));
        // Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE in Java int arithmetic, so GetAdd must
        // add without any overflow check.
        assertEquals(Integer.MIN_VALUE, utils.GetAdd(Integer.MAX_VALUE, 1));
    }

    @Test
    public void gotoAppDetailIntentOpensThisAppsSettings() {
        utils.gotoAppDetailIntent(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        // The settings page is addressed by a package: URI naming the app under test.
        assertEquals("package:com.tencent.tls2", started.getDataString());
    }

    @Test
    public void requestPermissionsAsksUnderCode100AndTheAnswerReachesTheObservers() {
        utils.requestPermissions(activity, new String[] {Manifest.permission.CAMERA});

        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Robolectric records a permission request but does not answer it, so the test returns the
        // answer itself; PERMISSION_GRANTED is 0, which gives the "[0]" in the expected log line.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivityTest.OBSERVERS,
                MainActivityTest.tagsLogging("onRequestPermissionsResult 100 [android.permission.CAMERA] [0]").subList(0, 3));
    }

    @Test
    public void externalStoragePermissionIsCheckedExplainedAndRequested() {
        // No permission is granted yet and the rationale flag is off by default, so both start at
        // 0.
        assertEquals(0, utils.CheckPermission(activity));
        assertEquals(0, utils.ShouldShowRequestPermissionRationale(activity));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        assertEquals(1, utils.ShouldShowRequestPermissionRationale(activity));
        utils.requestExternalStorage(activity);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        assertEquals(1, utils.CheckPermission(activity));
    }

    @Test
    public void scanFileBroadcastsTheFileUri() {
        utils.ScanFile(activity, "/sdcard/shot.png");

        Intent broadcast = shadowOf(activity).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcast.getAction());
        // The absolute path becomes a file-scheme URI, hence the three slashes.
        assertEquals("file:///sdcard/shot.png", broadcast.getDataString());
    }

    @Test
    public void vibrationFollowsTheVibrator() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        shadowOf(vibrator).setHasVibrator(false);
        assertEquals(0, utils.hasVibrate(activity));
        shadowOf(vibrator).setHasVibrator(true);
        assertEquals(1, utils.hasVibrate(activity));

        // Only the duration, 250 ms, is read back; the shadow keeps the length of the last
        // vibration.
        utils.vibrate(activity, 250, 128);
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
    }
}
