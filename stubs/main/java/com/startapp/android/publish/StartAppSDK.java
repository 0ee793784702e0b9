// Stand-in for the StartApp SDK, an ad service that is not rebuilt: no network.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String devId, String appId, boolean returnAds) {}
}
