/*
 * Stateless helpers that each act on an Activity passed in by the caller. They open the app's
 * system settings page, check and request write access to external storage, ask the media scanner
 * to index a file, and vibrate the device. Permission queries return 1 or 0 instead of a boolean.
 * The result of requestPermissions arrives later in that activity's onRequestPermissionsResult
 * under code 100.
 */
package com.util;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.io.File;

public class AndroidUtils {

    public int GetAdd(int a, int b)
    {
        return (a+b);
    }

    public void gotoAppDetailIntent(Activity c)
    {
        Intent localIntent = new Intent();
        // The package: URI picks this app's own details page, where the user can change its
        // permissions by hand.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + c.getPackageName()));
        c.startActivity(localIntent);
    }

    public void requestPermissions(Activity c ,String[] permissions)
    {
        ActivityCompat.requestPermissions(c,  permissions, 100);
    }
    public int ShouldShowRequestPermissionRationale(Activity activity)
    {
        // Gives 1 when the system advises explaining the need before asking again for storage
        // write access, 0 otherwise. It also gives 0 before the permission has ever been
        // requested.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? 1 : 0;
    }

    public int CheckPermission(Activity activity)
    {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    public void ScanFile(Activity c, String strFile)
    {
        // 当SD卡中多了一个文件时，发送广播通知使用media scanner扫描这个文件
        Intent mScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(strFile));
        mScanIntent.setData(uri);
        c.sendBroadcast(mScanIntent);
    }

    public void requestExternalStorage(Activity c ){
        requestPermissions(c, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    // 检测设备是否支持震动，若是设备有振动马达将返回1, 否则返回0
    public int hasVibrate(Activity c) {
        Vibrator mVibrator = (Vibrator) c.getSystemService(Service.VIBRATOR_SERVICE);
        if (mVibrator.hasVibrator()) {
            return 1;
        }
        return 0;
    }
    // 震动指定的时间
    // milliseconds - 震动的时长，单位是毫秒
    // amplitude - 震动的强度，只能取值为-1或者范围在（0-255]之间的值
    public void vibrate(Activity c, long milliseconds, int amplitude) {
        Log.i("Vibrate", "milliseconds:" + milliseconds + " amplitude:" + amplitude);
        Log.i("Vibrate", "SDKVersion:" + Build.VERSION.SDK_INT);
        // 只有API在26及以上时才有VibrationEffect这个类
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Vibrator mVibrator = (Vibrator) c.getSystemService(Service.VIBRATOR_SERVICE);
            // createOneShot throws IllegalArgumentException for a non-positive duration or an
            // amplitude other than -1 or 1..255. For example, (200, 128) gives a 200 ms pulse at
            // about half strength.
            VibrationEffect ve = VibrationEffect.createOneShot(milliseconds, amplitude);
            mVibrator.vibrate(ve);
        } else {
            Vibrator mVibrator = (Vibrator) c.getSystemService(Service.VIBRATOR_SERVICE);
            // Before API 26 the amplitude is dropped, so vibrate(c, 200, 128) still runs for 200
            // ms, but at the default strength.
            mVibrator.vibrate(milliseconds);
        }
    }

}
