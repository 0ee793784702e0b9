// Stand-in for the helper library's GamePreference, which can't be had: libGDX preferences of a name.
package net.theblacksmith.gdx.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public abstract class GamePreference {
	protected Preferences pref;

	public GamePreference(String name) {
		pref = Gdx.app.getPreferences(name);
	}

	public abstract void save();

	public abstract void load();
}
