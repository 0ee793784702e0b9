// Stand-in for the helper library's IAdsListener: one ad provider.
package net.theblacksmith.game.helper;

import android.view.View;

public interface IAdsListener {
	void setIsAdsEnable(boolean enable);
	View getAdView();
	void loadAds();
	void showBanner(boolean show);
}
