/*
 * Runs MainActivity under Robolectric and checks its wiring only through ShadowLog output. It
 * checks the order in which native libraries are loaded, and that each forwarded lifecycle
 * callback reaches the three observers in OBSERVERS order. Observers log each call under their
 * simple class name, so tagsLogging yields the delivery order.
 */
package com.tencent.tls2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The start test runs first: MainActivity's static block loads the plug-ins once in this JVM.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected tags in delivery order; AndroidUtilsTest reuses it.
     */
    public static final List<String> OBSERVERS =
            Arrays.asList("LeapAppLifecycleListener", "PluginReportLifecycle", "PluginMSDKLifecycle");

    public static List<String> tagsLogging(String message) {
        List<String> tags = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Prefix match, so arguments after the callback name, such as the Bundle at the end of
            // the onCreate line, need not be spelled out.
            if (item.msg.startsWith(message)) {
                tags.add(item.tag);
            }
        }
        return tags;
    }

    @Test
    public void a_startLoadsPluginsInOrderAndObserversGetOnCreate() {
        Robolectric.buildActivity(MainActivity.class).create();

        List<String> loaded = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginUtils")) {
            // Each PluginUtils line reads "loadLibrary <name> absent: ...", so word 1 is the
            // library name.
            loaded.add(item.msg.split(" ")[1]);
        }
        assertEquals(Arrays.asList("PluginCrosCurl", "TDataMaster", "MSDKCore", "MSDKUnityAdapter", "leap"), loaded);
        assertEquals(OBSERVERS, tagsLogging("onCreate com.tencent.tls2.MainActivity"));
    }

    @Test
    public void b_eachLifecycleCallbackReachesEveryObserverInOrder() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the callbacks fired by setup(), so the first matches below come from the calls
        // that follow.
        ShadowLog.clear();
        Intent intent = new Intent("game.NEW");
        Intent data = new Intent("game.RESULT");
        controller.newIntent(intent).pause().stop().restart();
        MainActivity activity = controller.get();
        activity.onActivityResult(7, Activity.RESULT_OK, data);
        activity.onRequestPermissionsResult(100, new String[] {"p"}, new int[] {0});
        controller.start().resume().pause().stop().destroy();

        for (String message : new String[] {"onStart", "onResume", "onPause", "onStop", "onDestroy", "onRestart",
                "onNewIntent " + intent, "onActivityResult 7 -1 " + data, "onRequestPermissionsResult 100 [p] [0]"}) {
            // subList(0, 3) keeps only the first round, since onStart, onResume, onPause and
            // onStop fire twice here; fewer than three matches makes subList throw instead of
            // failing the assertion.
            assertEquals(message, OBSERVERS, tagsLogging(message).subList(0, 3));
        }
    }
}
