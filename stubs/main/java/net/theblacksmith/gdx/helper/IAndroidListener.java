// Stand-in for the helper library's IAndroidListener, which can't be had: what the game asks of Android.
package net.theblacksmith.gdx.helper;

public interface IAndroidListener {
	// string resource of that name
	String getString(String name);
	void showBanner(boolean show);
	void shareFacebook(String text);
	void share(String text);
	void showLeaderboard();
	// the game passes false: the store page of this app
	void rateMe(boolean amazon);
	void submitLeaderBoard(int score, int leaderboard);
}
