// Stand-in for the helper library's GoogleConnectListener: Google Play Games sign-in and leaderboard are not
// rebuilt; it keeps the best score submitted and shows it when the leaderboard is asked for.
package net.theblacksmith.game.helper;

import android.app.Activity;
import android.widget.Toast;

public class GoogleConnectListener extends ConnectListener {
	private int best;

	public GoogleConnectListener(Activity a) {
		super(a);
	}

	@Override
	public void submitLeaderBoard(int score, int leaderboard) {
		best = Math.max(best, score);
	}

	@Override
	public void showLeaderboard() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "Leaderboard: " + best, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
