/*
 * Reports headset connections to Unity in two ways. A broadcast receiver pushes wired plug events
 * to the Unity object HeadsetDetection as OnHeadsetPlugged with "1" or "0". A separate query
 * checks the current audio outputs on demand. The receiver field is the only shared state, and it
 * lets a repeated registration remove the previous listener first.
 */
package com.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class HeadsetDetection {
    /**
     * Null until the first RegisterHeadsetDetect; after that it holds the receiver currently
     * registered on the application context.
     */
    BroadcastReceiver receiver = null;

    public void RegisterHeadsetDetect() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction (Intent.ACTION_HEADSET_PLUG);
        // Each call replaces the receiver that an earlier call registered.
        if (receiver != null) UnityPlayer.currentActivity.getApplicationContext().unregisterReceiver(receiver);
        receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The state extra is 1 when plugged and 0 when unplugged. A missing extra yields
                // -1 and falls to the default branch, so Unity receives no message.
                int headsetState = intent.getIntExtra("state", -1);
                switch (headsetState) {
                case 0:
                    Log.d("HeadSet", "Headset is unplugged");
                    UnityPlayer.UnitySendMessage("HeadsetDetection", "OnHeadsetPlugged", "0");
                    break;
                case 1:
                    Log.d("HeadSet", "Headset is plugged");
                    UnityPlayer.UnitySendMessage("HeadsetDetection", "OnHeadsetPlugged", "1");
                    break;
                default:
                    Log.d("HeadSet", "Wrong");
                    break;
                }
            }
            }
        };
        // ACTION_HEADSET_PLUG is sticky, so registering also delivers the current headset state at
        // once. The application context holds it, so the activity is not leaked.
        UnityPlayer.currentActivity.getApplicationContext().registerReceiver(receiver, intentFilter);
    }

    public boolean IsHeadphoneConnect(Activity c)
    {
        AudioManager audioManager = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
        // getDevices exists only from API 23, so older systems answer from AudioManager's
        // wired-headset and Bluetooth SCO/A2DP flags.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) //6.0系统判断 Build.VERSION_CODES.M
        {
            if(audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn())
                return true;
            else
                return false;
        }
        else
        {
            // Returns true at the first wired, USB or Bluetooth headphone or headset output. An
            // empty array, or outputs such as the built-in speaker or HDMI only, falls through to
            // false.
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for(int i = 0; i < audioDevices.length; i++)
            {
                int type = audioDevices[i].getType();
                if(type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                    return true;
            }
        }
        return false;
    }
}
