package com.IxviLix.GlassBreak.views;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Shows the splash picture over the whole design for a moment, then the cover.
 */
public class SplashView extends ScreenAdapter {
	private static final float DURATION = 2f;

	private MainGdxGame main;
	private SpriteBatch batch;
	private float time;

	public SplashView(MainGdxGame m) {
		main = m;
		batch = new SpriteBatch();
		// The drawing space is the design size, so the picture fills the screen at any window
		// size.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, MainGdxGame.GAME_WIDTH, MainGdxGame.GAME_HEIGHT);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.draw(main.getSplashTexture(), 0, 0, MainGdxGame.GAME_WIDTH, MainGdxGame.GAME_HEIGHT);
		batch.end();

		// Checked after drawing. The cover comes once 2 s of deltas have added up.
		time += delta;
		if (time >= DURATION)
			main.changeScreen(MainGdxGame.GameScreen.Cover);
	}

	@Override
	public void hide() {
		// Shown once: nothing keeps this view after it leaves.
		batch.dispose();
	}
}
