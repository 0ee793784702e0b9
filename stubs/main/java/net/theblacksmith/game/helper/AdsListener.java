// Stand-in base of the ad providers: ad networks are not rebuilt. The banner is a placeholder view in the
// provider's colour, showing its name once loaded, and hidden while ads are disabled.
package net.theblacksmith.game.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdsListener implements IAdsListener {
	private String name;
	private TextView adView;
	private boolean enable = true;

	public AdsListener(Activity a, String name, int color) {
		this.name = name;
		adView = new TextView(a);
		adView.setBackgroundColor(color);
		adView.setTextColor(Color.WHITE);
		adView.setGravity(Gravity.CENTER);
		adView.setMinHeight(120);
	}

	@Override
	public void setIsAdsEnable(boolean enable) {
		this.enable = enable;
		showBanner(enable);
	}

	@Override
	public View getAdView() { return adView; }

	@Override
	public void loadAds() {
		if (enable)
			adView.setText(name);
	}

	@Override
	public void showBanner(boolean show) {
		adView.setVisibility(show && enable ? View.VISIBLE : View.GONE);
	}
}
