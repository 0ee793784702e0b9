// Stand-in for the Amazon provider: a placeholder banner, no network.
package net.theblacksmith.game.helper;

import android.app.Activity;

public class AmazonAdsListener extends AdsListener {
	public AmazonAdsListener(Activity a, boolean testMode) {
		super(a, testMode ? "Amazon (test)" : "Amazon", 0xFFFF9900);
	}
}
