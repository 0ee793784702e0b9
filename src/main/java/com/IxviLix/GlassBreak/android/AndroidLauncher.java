/*
 * Android activity that hosts the game. onCreate starts the ad SDK splash and makes the window
 * full screen. It then builds the ad listeners keyed by name and picks a connect listener, which
 * is passed into MainGdxGame as its platform bridge. Next it places the game view and the ad
 * banner in one layout and starts loading ads. The lifecycle, back-press, activity-result and
 * save-state callbacks are each passed on to that connect listener after the superclass call.
 */
package com.IxviLix.GlassBreak.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.HashMap;

import net.theblacksmith.game.helper.AdmobAdsListener;
import net.theblacksmith.game.helper.AmazonAdsListener;
import net.theblacksmith.game.helper.ChartBoostAdsListener;
import net.theblacksmith.game.helper.ConnectListener;
import net.theblacksmith.game.helper.EmptyConnectListener;
import net.theblacksmith.game.helper.GoogleConnectListener;
import net.theblacksmith.game.helper.IAdsListener;

public class AndroidLauncher extends AndroidApplication {
	public MainGdxGame getGame() {
		return main;
	}
	private ConnectListener connect;
	private MainGdxGame main;
	/**
	 * Built when the activity object is created. It only receives the back, pause and resume
	 * callbacks below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig()
						.setTheme(SplashConfig.Theme.OCEAN)
						.setAppName("Glass Break")
						.setLogo(R.drawable.robo)
						.setOrientation(SplashConfig.Orientation.PORTRAIT)
		);

		// Android requires window features to be requested before setContentView, which is called
		// near the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Quản lý advertisement
		HashMap<String, IAdsListener> adsMap = new HashMap<String, IAdsListener>();
		// The map keys are the names that the ads_banner and ads_interstitial resources choose
		// among.
		adsMap.put("admob", new AdmobAdsListener(this));
        adsMap.put("amazon", new AmazonAdsListener(this,
                getString(R.string.amazon_ads_test_mode).equals("true")));
		adsMap.put("chartboost", new ChartBoostAdsListener(this));
		// Any value other than the exact "true" disables every listener in the map. The listeners
		// are still created and can still be chosen below.
		if (!getString(R.string.ads_enable).equals("true")) {
			for (IAdsListener listener : adsMap.values())
                listener.setIsAdsEnable(false);
		}
		// Khởi tạo connect
		if (getString(R.string.gg_app_id).equals("000000000000")) {
			connect = new EmptyConnectListener(this);
		} else {
			connect = new GoogleConnectListener(this);
		}
		// The link provider is looked up with the same ads_banner key as the banner. HashMap.get
		// gives null for a name that is not in the map, and the banner's view is read when the
		// layout is built.
		connect.setAdsBanner(adsMap.get(getString(R.string.ads_banner)));
		connect.setAdsLink(adsMap.get(getString(R.string.ads_banner)));
		connect.setAdsInterstitial(adsMap.get(getString(R.string.ads_interstitial)));
		// Khởi tạo game
		main = new MainGdxGame(connect);
		// Khởi tạo view
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// initializeForView returns the GL surface as a View instead of setting it as the content,
		// so it can share a layout with the banner.
		View gameView = initializeForView(main, config);		
		// Quản lý banner view
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout.LayoutParams paramsBanner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Only "bottom" pins the banner to the bottom; every other value pins it to the top.
		if (getString(R.string.ads_banner_align).equals("bottom"))
			paramsBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		else
            paramsBanner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramsBanner.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The banner is added after the game view, so RelativeLayout draws it on top of the game.
		layout.addView(gameView, params);
		layout.addView(connect.getAdsBanner().getAdView(), paramsBanner);
		setContentView(layout);
		// Bắt đầu - load cache advertisement
		connect.loadAds();
	}

	@Override
	protected void onStart() {
		super.onStart();
		connect.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		connect.onStop();
	}

	@Override
	public void onBackPressed() {
		// The connect listener always sees the press first. Because pressBack returns true, the ad
		// object's handler and the default back behaviour always run after it.
		connect.onBackPressed();
        if (main.pressBack()) {
			startAppAd.onBackPressed();
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		connect.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
		connect.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		connect.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
		connect.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		connect.onSaveInstanceState(outState);
	}
}
