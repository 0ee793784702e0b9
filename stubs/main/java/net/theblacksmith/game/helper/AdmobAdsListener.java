// Stand-in for the AdMob provider: a placeholder banner, no network.
package net.theblacksmith.game.helper;

import android.app.Activity;

public class AdmobAdsListener extends AdsListener {
	public AdmobAdsListener(Activity a) {
		super(a, "AdMob", 0xFF4285F4);
	}
}
