// Replacement for the GCloud SDK's lifecycle observer type: the ten callbacks that
// GCloudAppLifecycle hands on. By default each logs its call under the observer's class name.
package com.tencent.gcloud.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

public interface GCloudAppLifecycleObserver {
    default void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i(getClass().getSimpleName(), "onCreate " + activity.getClass().getName() + " " + savedInstanceState);
    }

    default void onStart() {
        Log.i(getClass().getSimpleName(), "onStart");
    }

    default void onResume() {
        Log.i(getClass().getSimpleName(), "onResume");
    }

    default void onPause() {
        Log.i(getClass().getSimpleName(), "onPause");
    }

    default void onStop() {
        Log.i(getClass().getSimpleName(), "onStop");
    }

    default void onDestroy() {
        Log.i(getClass().getSimpleName(), "onDestroy");
    }

    default void onRestart() {
        Log.i(getClass().getSimpleName(), "onRestart");
    }

    default void onNewIntent(Intent intent) {
        Log.i(getClass().getSimpleName(), "onNewIntent " + intent);
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(getClass().getSimpleName(), "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(getClass().getSimpleName(), "onRequestPermissionsResult " + requestCode + " "
                + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
