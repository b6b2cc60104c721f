// Replacement for the GCloud SDK's GCloudAppLifecycle: creates observers by class name and hands
// each lifecycle call, with its arguments, to every observer in the order they were added.
package com.tencent.gcloud.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GCloudAppLifecycle {
    public static final GCloudAppLifecycle Instance = new GCloudAppLifecycle();

    private final List<GCloudAppLifecycleObserver> observers = new ArrayList<>();

    public void addObserverByName(String className) {
        try {
            observers.add((GCloudAppLifecycleObserver) Class.forName(className).newInstance());
        } catch (Exception e) {
            Log.e("GCloudAppLifecycle", "no observer " + className + ": " + e);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (GCloudAppLifecycleObserver observer : observers) observer.onCreate(activity, savedInstanceState);
    }

    public void onStart() {
        for (GCloudAppLifecycleObserver observer : observers) observer.onStart();
    }

    public void onResume() {
        for (GCloudAppLifecycleObserver observer : observers) observer.onResume();
    }

    public void onPause() {
        for (GCloudAppLifecycleObserver observer : observers) observer.onPause();
    }

    public void onStop() {
        for (GCloudAppLifecycleObserver observer : observers) observer.onStop();
    }

    public void onDestroy() {
        for (GCloudAppLifecycleObserver observer : observers) observer.onDestroy();
    }

    public void onRestart() {
        for (GCloudAppLifecycleObserver observer : observers) observer.onRestart();
    }

    public void onNewIntent(Intent intent) {
        for (GCloudAppLifecycleObserver observer : observers) observer.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (GCloudAppLifecycleObserver observer : observers) observer.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (GCloudAppLifecycleObserver observer : observers) observer.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
