/*
 * Hosts the Unity player and ties it to the GCloudAppLifecycle singleton. When the class is first
 * initialized, a static block loads five plugin libraries in a fixed order, before any instance
 * exists. onCreate registers three lifecycle observers by class name and runs the permission
 * request. Only then does it forward onCreate, so the observers are registered by the time that
 * event is passed on. Every later callback calls the Unity base first and then hands the same
 * event and arguments to the singleton.
 */
package com.tencent.tls2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tencent.gcloud.plugin.GCloudAppLifecycle;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {


    static {
        // Loaded in this order; each name goes through PluginUtils first and through
        // System.loadLibrary only as a fallback.
        loadPluginByReflection("PluginCrosCurl");
        loadPluginByReflection("TDataMaster");
        loadPluginByReflection("MSDKCore");
        loadPluginByReflection("MSDKUnityAdapter");
        loadPluginByReflection("leap");
    }

    /**
     * Calls PluginUtils.loadLibrary through reflection, so this class has no compile-time link to
     * PluginUtils. Any Exception from lookup or invocation is printed, and the same name is then
     * tried with System.loadLibrary. Such an Exception can be a missing class or method, or an
     * InvocationTargetException wrapping a failure inside loadLibrary.
     */
    public static void loadPluginByReflection(String pluginName) {
        try {
            Class<?> pluginUtilsClass = Class.forName("com.tencent.gcloud.plugin.PluginUtils");
            Method loadMethod = pluginUtilsClass.getDeclaredMethod("loadLibrary", String.class);
            loadMethod.invoke(pluginUtilsClass, pluginName);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                System.loadLibrary(pluginName);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Request code sent with this activity's permission requests. AndroidUtils.requestPermissions
     * uses the same number, 100, so results from both arrive at onRequestPermissionsResult with
     * equal codes.
     */
    private final int PermissionRequestCode;

    public MainActivity()
    {
        PermissionRequestCode = 100;
    }

    //权限申请，指定需要请求的权限
    private void RequestPermission(Activity activity, List<String> AppPermissions, int PermCode) {
        // Asks only for permissions not yet granted: null entries are skipped and granted ones
        // dropped. For example, [CAMERA (granted), null, RECORD_AUDIO (denied)] requests only
        // RECORD_AUDIO. When nothing remains, no dialog is shown and no result callback follows.
        if (activity == null || AppPermissions == null) {
            return;
        }
        List<String> requestPermissions = new ArrayList<String>();
        for (int i = 0; i < AppPermissions.size(); ++i) {
            String tmpPerm = AppPermissions.get(i);
            if (tmpPerm == null) {
                continue;
            }
            boolean PermGranted = (ContextCompat.checkSelfPermission(activity.getApplicationContext(), tmpPerm) == PackageManager.PERMISSION_GRANTED);
            if (PermGranted == false) {
                requestPermissions.add(tmpPerm);
            }
        }
        if (requestPermissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[requestPermissions.size()]), PermCode);
        }
    }
    //请求GCloudSDK需要的动态权限
    private void GCloudSDKRequestDynamicPermissions()
    {
        List<String> AppPermissions = new ArrayList<>();
        RequestPermission(this, AppPermissions, PermissionRequestCode);
    }


    /*调用GCloudAppLifecycle*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GCloudAppLifecycle.Instance.addObserverByName("com.tencent.gcloud.leap.LeapAppLifecycleListener");
        GCloudAppLifecycle.Instance.addObserverByName("com.tdatamaster.tdm.gcloud.lifecycle.PluginReportLifecycle");
        GCloudAppLifecycle.Instance.addObserverByName("com.tencent.gcloud.msdk.core.lifecycle.PluginMSDKLifecycle");
        // The permission request starts before onCreate is forwarded; the user's answer comes back
        // later through onRequestPermissionsResult.
        GCloudSDKRequestDynamicPermissions();
        GCloudAppLifecycle.Instance.onCreate(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        GCloudAppLifecycle.Instance.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        GCloudAppLifecycle.Instance.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GCloudAppLifecycle.Instance.onPause();
    }



    @Override
    public void onStop() {
        super.onStop();
        GCloudAppLifecycle.Instance.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GCloudAppLifecycle.Instance.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        GCloudAppLifecycle.Instance.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GCloudAppLifecycle.Instance.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GCloudAppLifecycle.Instance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GCloudAppLifecycle.Instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
