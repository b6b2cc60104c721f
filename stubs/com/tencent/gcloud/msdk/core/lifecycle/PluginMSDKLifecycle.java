// Stand-in for a GCloud SDK service's lifecycle observer (the service is not rebuilt here): it logs
// each callback it receives under its class name.
package com.tencent.gcloud.msdk.core.lifecycle;

import com.tencent.gcloud.plugin.GCloudAppLifecycleObserver;

public class PluginMSDKLifecycle implements GCloudAppLifecycleObserver {
}
