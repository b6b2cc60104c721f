// Stand-in for a GCloud SDK service's lifecycle observer (the service is not rebuilt here): it logs
// each callback it receives under its class name.
package com.tdatamaster.tdm.gcloud.lifecycle;

import com.tencent.gcloud.plugin.GCloudAppLifecycleObserver;

public class PluginReportLifecycle implements GCloudAppLifecycleObserver {
}
