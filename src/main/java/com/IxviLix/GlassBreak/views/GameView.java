/*
 * Screen for play: the controller updates, then the cover's shared draw clears the screen and acts
 * and draws the stage; getController() lets tests read the running game.
 */
package com.IxviLix.GlassBreak.views;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.IxviLix.GlassBreak.controllers.GameController;
import com.badlogic.gdx.ScreenAdapter;

public class GameView extends ScreenAdapter {
	private GameController controller;

	public GameView(MainGdxGame m) {
		controller = new GameController(m);
	}

	public GameController getController() { return controller; }

	@Override
	public void render(float delta) {
		controller.update();
		// The same clearing and drawing as the cover.
		CoverView.draw(controller.getStage(), delta);
	}

	@Override
	public void resize(int width, int height) {
		controller.getStage().getViewport().update(width, height);
	}

	@Override
	public void show() { controller.show(); }

	@Override
	public void hide() { controller.hide(); }

	@Override
	public void dispose() { controller.dispose(); }
}
