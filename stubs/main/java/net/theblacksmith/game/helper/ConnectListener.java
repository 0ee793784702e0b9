// Stand-in for the helper library's ConnectListener, which can't be had: the game's bridge to Android
// (resources, share intents, the store page, the ad banner) and the activity's life cycle.
package net.theblacksmith.game.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.theblacksmith.gdx.helper.IAndroidListener;

public abstract class ConnectListener implements IAndroidListener {
	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	protected Activity activity;
	private IAdsListener adsBanner;
	private IAdsListener adsLink;
	private IAdsListener adsInterstitial;

	public ConnectListener(Activity a) {
		activity = a;
	}

	//ads
	public void setAdsBanner(IAdsListener ads) { adsBanner = ads; }
	public void setAdsLink(IAdsListener ads) { adsLink = ads; }
	public void setAdsInterstitial(IAdsListener ads) { adsInterstitial = ads; }
	public IAdsListener getAdsBanner() { return adsBanner; }

	public void loadAds() {
		adsBanner.loadAds();
		adsLink.loadAds();
		adsInterstitial.loadAds();
	}

	//IAndroidListener
	@Override
	public String getString(String name) {
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}

	@Override
	public void showBanner(final boolean show) {
		// The game calls this from the GL thread; views change on the UI thread only.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adsBanner.showBanner(show);
			}
		});
	}

	@Override
	public void share(String text) {
		activity.startActivity(Intent.createChooser(sendIntent(text), null));
	}

	@Override
	public void shareFacebook(String text) {
		// Facebook's app where it is installed, else its web share page.
		Intent intent = sendIntent(text).setPackage(FACEBOOK_PACKAGE);
		if (intent.resolveActivity(activity.getPackageManager()) == null)
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(text)));
		activity.startActivity(intent);
	}

	@Override
	public void rateMe(boolean amazon) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	private Intent sendIntent(String text) {
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
	}

	//life cycle: nothing here needs it; the game services are stand-ins
	public void onStart() {}
	public void onStop() {}
	public void onPause() {}
	public void onResume() {}
	public void onDestroy() {}
	public void onBackPressed() {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onSaveInstanceState(Bundle outState) {}
}
