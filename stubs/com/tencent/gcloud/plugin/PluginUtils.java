// Replacement for the GCloud SDK's PluginUtils: loads a native library, and where it is absent logs
// that and returns, so the game starts without the SDK's native parts.
package com.tencent.gcloud.plugin;

import android.util.Log;

public class PluginUtils {
    public static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            Log.w("PluginUtils", "loadLibrary " + name + " absent: " + e.getMessage());
        }
    }
}
