/*
 * Screen for the cover: each frame the controller updates first, then its stage acts and draws
 * over a cleared background, and draw() is shared with the game screen.
 */
package com.IxviLix.GlassBreak.views;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.IxviLix.GlassBreak.controllers.CoverController;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class CoverView extends ScreenAdapter {
	private CoverController controller;

	public CoverView(MainGdxGame m) {
		controller = new CoverController(m);
	}

	@Override
	public void render(float delta) {
		controller.update();
		draw(controller.getStage(), delta);
	}

	/**
	 * Clears the screen, then acts and draws a controller's stage.
	 */
	static void draw(Stage stage, float delta) {
		// Cleared to opaque black each frame, so nothing from the previous screen or frame stays.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// act() runs before draw(), so actions advance before the frame is drawn.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Only the viewport follows the window; the stage keeps its design units.
		controller.getStage().getViewport().update(width, height);
	}

	@Override
	public void show() { controller.show(); }

	@Override
	public void hide() { controller.hide(); }

	@Override
	public void dispose() { controller.dispose(); }
}
