// Stand-in for the helper library's EmptyConnectListener: no game service, so the leaderboard does nothing.
package net.theblacksmith.game.helper;

import android.app.Activity;

public class EmptyConnectListener extends ConnectListener {
	public EmptyConnectListener(Activity a) {
		super(a);
	}

	@Override
	public void showLeaderboard() {}

	@Override
	public void submitLeaderBoard(int score, int leaderboard) {}
}
