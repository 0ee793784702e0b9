// Device stand-in: the host's part that a phone plays. It launches AndroidLauncher under Robolectric, gives the
// game the GL stand-in as a 1080x1920 surface, draws frames and hands on touches and the back key.
package com.IxviLix.GlassBreak.host;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.IxviLix.GlassBreak.android.AndroidLauncher;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.opengles.GL10;

public class Host {
	public static final int WIDTH = 1080;
	public static final int HEIGHT = 1920;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final GL10 gl10 = GLStandIn.gl10();

	public Host() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20(GLStandIn.gl20());
		// runs MainGdxGame.create()
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	public MainGdxGame game() {
		return activity.getGame();
	}

	/**
	 * The ad banner: AndroidLauncher lays it over the game view.
	 */
	public TextView banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	/**
	 * Frames run only when called, on the calling thread, unlike a device, whose GL thread keeps
	 * drawing on its own.
	 */
	public void frame() {
		graphics.onDrawFrame(gl10);
	}

	/**
	 * Frames at 60 a second for that long, on the device's clock.
	 */
	public void frames(float seconds) {
		for (int i = 0; i < seconds * 60; i++) {
			SystemClock.sleep(16);
			frame();
		}
	}

	/**
	 * A tap at screen pixels, handled at the next frame.
	 */
	public void tap(float x, float y) {
		View view = graphics.getView();
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	/**
	 * The back key, then the rest of the activity's life; pausing and destroying wait for a frame,
	 * so frames go on from another thread meanwhile.
	 */
	public void back() {
		activity.onBackPressed();
		Thread frames = new Thread() {
			@Override
			public void run() {
				while (!isInterrupted())
					frame();
			}
		};
		frames.start();
		controller.pause().stop().destroy();
		// the game is disposed within the last frame
		frames.interrupt();
		try {
			frames.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
