/*
 * Runs the game under Robolectric as a manual script. Each touch from the touches property, either
 * screen pixels or back, is fed in, half a second of frames passes, and one line describes what
 * shows. A back finishes the host and drops it, so the next touch launches a new one first.
 * print() reports the screen, the game's state and stack while playing, the banner, and any intent
 * or toast that appeared since the last line.
 */
package com.IxviLix.GlassBreak;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxviLix.GlassBreak.controllers.GameController;
import com.IxviLix.GlassBreak.host.Host;
import com.IxviLix.GlassBreak.models.BlockModel;
import com.IxviLix.GlassBreak.models.MainGamePreference;
import com.IxviLix.GlassBreak.views.CoverView;
import com.IxviLix.GlassBreak.views.GameView;
import com.IxviLix.GlassBreak.views.SplashView;
import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the game as a phone does, hands on the touches given in -Dtouches (screen pixels "x,y",
 * or "back" for the back key; a touch after "back" launches the game again) and prints what shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	private Host host;
	private int toasts;

	@Test
	public void start() {
		launch();
		// A missing property gives an empty string, which splits into one empty token that is
		// skipped; runs of whitespace separate touches.
		for (String touch : System.getProperty("touches", "").trim().split("\\s+")) {
			if (touch.isEmpty())
				continue;
			if (host == null)
				launch();
			if (touch.equals("back")) {
				host.back();
				System.out.println("back: " + (host.activity.isFinishing() ? "the app closed, the game disposed" : "still open"));
				// Dropped so that the next touch relaunches the game before it is handled.
				host = null;
				continue;
			}
			String[] xy = touch.split(",");
			// Screen pixels go straight to the host, unlike the tests' design points.
			host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			// Half a second of frames lets the touch take effect before the line is printed.
			host.frames(0.5f);
			print("tap " + touch);
		}
	}

	private void launch() {
		host = new Host();
		host.frame();
		print("launch");
		host.frames(2.5f);
		print("2.5 s later");
	}

	private void print(String step) {
		Screen screen = host.game().getScreen();
		String shows = screen instanceof SplashView ? "splash" : screen instanceof CoverView ? "cover" : "";
		if (screen instanceof GameView) {
			GameController game = ((GameView) screen).getController();
			shows = "game " + game.getState() + ", score " + game.getScore() + ", best "
					+ ((MainGamePreference) host.game().getData()).getBestScore() + ", obstacles from the bottom block up:";
			for (BlockModel block : game.getBlocks())
				shows += " " + block.getType();
		}
		TextView banner = host.banner();
		// A non-zero rule means the banner is anchored at the bottom.
		boolean bottom = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0;
		shows += banner.getVisibility() == View.VISIBLE
				? " | banner \"" + banner.getText() + "\" at the " + (bottom ? "bottom" : "top") : " | no banner";
		// Popping the next started intent reports each launch once.
		Intent started = shadowOf(host.activity).getNextStartedActivity();
		if (started != null)
			shows += " | started " + started;
		// Comparing against the count last seen reports each toast once, even when its text
		// repeats.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			shows += " | toast \"" + ShadowToast.getTextOfLatestToast() + "\"";
		}
		System.out.println(step + ": " + shows);
	}
}
