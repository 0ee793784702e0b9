// Stand-in for the helper library's ButtonActor, which can't be had: an image button, hit inside its bounds.
package net.theblacksmith.game.layout.models;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonActor extends Actor {
	private Texture up;
	private Texture down;
	private ClickListener click = new ClickListener();

	public ButtonActor(Texture up, Texture down) {
		this.up = up;
		this.down = down;
		setSize(up.getWidth(), up.getHeight());
		addListener(click);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(click.isPressed() ? down : up, getX(), getY(), getWidth(), getHeight());
	}
}
