// Stand-in for the helper library's LayoutManager, which can't be had: reads the elements of assets/layout.json,
// each with its centre x and y in the 416x640 design, "visible" (true when left out) and, for a button, its
// "up" and "down" images.
package net.theblacksmith.gdx.helper;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import net.theblacksmith.game.layout.models.ButtonActor;

public class LayoutManager {
	private JsonValue elements;

	public LayoutManager(Game game) {
		elements = new JsonReader().parse(Gdx.files.internal("layout.json"));
	}

	public boolean isVisible(String name) {
		return elements.get(name).getBoolean("visible", true);
	}

	/**
	 * Lower-left corner that centres an element of that size on its point.
	 */
	public Vector2 getPosition(String name, float width, float height) {
		JsonValue item = elements.get(name);
		return new Vector2(item.getFloat("x") - width / 2, item.getFloat("y") - height / 2);
	}

	public ButtonActor createButton(String name) {
		JsonValue item = elements.get(name);
		ButtonActor button = new ButtonActor(new Texture(Gdx.files.internal(item.getString("up"))),
				new Texture(Gdx.files.internal(item.getString("down"))));
		Vector2 pos = getPosition(name, button.getWidth(), button.getHeight());
		button.setPosition(pos.x, pos.y);
		return button;
	}
}
