/*
 * Checks the Android side around the game through Robolectric: which screen shows over time, the
 * ad banner's place, text and visibility, the intents and toast from the cover's buttons, and what
 * the back key does. tapDesign is shared with GameTest and turns design points into screen taps,
 * and started() pops Robolectric's queue of started activities, so each call sees the next one.
 */
package com.IxviLix.GlassBreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.IxviLix.GlassBreak.host.Host;
import com.IxviLix.GlassBreak.views.CoverView;
import com.IxviLix.GlassBreak.views.GameView;
import com.IxviLix.GlassBreak.views.SplashView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's Android side: splash, cover, banner, the cover's buttons and leaving the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private Host host;

	@Before
	public void launch() {
		host = new Host();
	}

	static void tapDesign(Host host, float x, float y) {
		// Design y grows upward and screen y downward, so y is flipped before scaling. E.g. with a
		// 400 by 800 design and an 800 by 1600 screen, design (100, 600) becomes pixel (200, 400).
		host.tap(x * Host.WIDTH / MainGdxGame.GAME_WIDTH, (MainGdxGame.GAME_HEIGHT - y) * Host.HEIGHT / MainGdxGame.GAME_HEIGHT);
	}

	private Intent started() {
		return shadowOf(host.activity).getNextStartedActivity();
	}

	@Test
	public void splashThenCoverWithTheBannerThenGameWithout() {
		host.frame();
		assertTrue(host.game().getScreen() instanceof SplashView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) host.banner().getLayoutParams();
		// A non-zero rule means the banner is anchored to the bottom of its parent.
		assertTrue(params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
		assertEquals("AdMob", host.banner().getText().toString());

		// Past the splash's two seconds.
		host.frames(2.5f);
		assertTrue(host.game().getScreen() instanceof CoverView);
		assertEquals(View.VISIBLE, host.banner().getVisibility());

		tapDesign(host, 208, 450);
		assertTrue(host.game().getScreen() instanceof GameView);
		// The banner hides while playing.
		assertEquals(View.GONE, host.banner().getVisibility());
	}

	@Test
	public void coverButtonsShareRateAndShowTheLeaderboard() {
		host.frames(2.5f);
		String caption = host.activity.getString(com.IxviLix.GlassBreak.android.R.string.share_text);

		tapDesign(host, 256, 390);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(caption, send.getStringExtra(Intent.EXTRA_TEXT));

		// no Facebook app here: its web share page
		tapDesign(host, 62, 390);
		Intent facebook = started();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		// getQueryParameter decodes u, so it equals the caption that was encoded into the link.
		assertEquals(caption, facebook.getData().getQueryParameter("u"));

		tapDesign(host, 354, 390);
		assertEquals("market://details?id=com.IxviLix.GlassBreak.android", started().getDataString());

		tapDesign(host, 160, 390);
		// No score has been submitted yet, so the leaderboard shows 0.
		assertEquals("Leaderboard: 0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backLeavesTheAppAndDisposesTheGame() {
		host.frames(2.5f);
		host.back();
		assertTrue(host.activity.isFinishing());
		// A deleted libGDX texture has handle 0, so the game's assets were disposed.
		assertEquals(0, host.game().getSplashTexture().getTextureObjectHandle());
	}
}
