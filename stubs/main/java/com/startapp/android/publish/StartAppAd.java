// Stand-in for the StartApp SDK's StartAppAd, an ad service that is not rebuilt: it shows no ads.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
	public StartAppAd(Context context) {}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {}

	public void onBackPressed() {}
	public void onPause() {}
	public void onResume() {}
}
