// Stand-in for the Chartboost provider: a placeholder banner, no network.
package net.theblacksmith.game.helper;

import android.app.Activity;

public class ChartBoostAdsListener extends AdsListener {
	public ChartBoostAdsListener(Activity a) {
		super(a, "Chartboost", 0xFF2E7D32);
	}
}
