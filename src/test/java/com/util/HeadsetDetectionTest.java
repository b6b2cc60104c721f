/*
 * Checks HeadsetDetection's two paths. Headset-plug broadcasts are forwarded to Unity through
 * UnitySendMessage and read back from logs tagged UnityPlayer. Headphone detection reads the audio
 * output devices, faked one at a time through the AudioManager shadow.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import com.tencent.tls2.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeadsetDetectionTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final HeadsetDetection detection = new HeadsetDetection();

    @Test
    public void headsetPlugBroadcastsReachUnity() {
        // Registering twice must still give one message per broadcast, so a second registration
        // cannot add a second receiver.
        detection.RegisterHeadsetDetect();
        detection.RegisterHeadsetDetect();
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        // A plug broadcast without the state extra must send nothing, as the expected list holds
        // only two messages.
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        // Robolectric delivers broadcasts through the main looper, so it is run until idle before
        // the log is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            sent.add(item.msg);
        }
        assertEquals(Arrays.asList("HeadsetDetection.OnHeadsetPlugged(1)", "HeadsetDetection.OnHeadsetPlugged(0)"), sent);
    }

    @Test
    public void headphonesCountWiredAndBluetoothScoButNotTheSpeaker() {
        assertTrue(connectedWith(AudioDeviceInfo.TYPE_WIRED_HEADSET));
        assertTrue(connectedWith(AudioDeviceInfo.TYPE_BLUETOOTH_SCO));
        assertFalse(connectedWith(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER));
    }

    private boolean connectedWith(int type) {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Replaces the output device list with a single device of the given type, so the answer
        // depends on that type alone.
        shadowOf(audio).setOutputDevices(Collections.singletonList(AudioDeviceInfoBuilder.newBuilder().setType(type).build()));
        return detection.IsHeadphoneConnect(activity);
    }
}
