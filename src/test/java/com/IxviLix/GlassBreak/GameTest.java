/*
 * Drives a real game through the host: 2.5 s of frames pass the splash, a tap at the cover's Start
 * opens the game, then taps on the left or right half play it. The helpers read the stack from the
 * controller to choose a side that breaks a block safely or one that hits an obstacle, so the
 * tests hold whatever blocks come.
 */
package com.IxviLix.GlassBreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.IxviLix.GlassBreak.controllers.GameController;
import com.IxviLix.GlassBreak.controllers.GameController.GameState;
import com.IxviLix.GlassBreak.host.Host;
import com.IxviLix.GlassBreak.models.BlockModel;
import com.IxviLix.GlassBreak.models.BlockModel.BlockType;
import com.IxviLix.GlassBreak.models.MainGamePreference;
import com.IxviLix.GlassBreak.views.GameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Play from the cover's Start button: breaking blocks, the ways a run ends, the best score and Replay.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Host host;
	private GameController game;

	@Before
	public void start() {
		host = new Host();
		host.frames(2.5f);
		LauncherTest.tapDesign(host, 208, 450);
		game = ((GameView) host.game().getScreen()).getController();
	}

	private void tap(boolean right) {
		// A design point on each half, low on the screen.
		LauncherTest.tapDesign(host, right ? 312 : 104, 40);
	}

	private BlockType bottom() {
		return game.getBlocks().first().getType();
	}

	/**
	 * The side where neither the bottom block nor the next one has an obstacle.
	 */
	private boolean safeSide() {
		// Right is needed when the bottom block or the one coming down next has a Left obstacle;
		// otherwise left. E.g. bottom None and next Right: left, and neither check in tap() hits.
		BlockType next = game.getBlocks().get(1).getType();
		return bottom() == BlockType.Left || next == BlockType.Left;
	}

	private void crash() {
		// Breaks blocks safely until the bottom one has an obstacle, then taps that side, so the
		// run ends on the first check with no point for that tap.
		while (bottom() == BlockType.None)
			tap(safeSide());
		tap(bottom() == BlockType.Right);
	}

	@Test
	public void tapsBreakTheBottomBlockAndCount() {
		assertEquals(GameState.Ready, game.getState());
		assertEquals(BlockType.None, bottom());
		BlockModel second = game.getBlocks().get(1);

		tap(safeSide());
		assertEquals(GameState.Playing, game.getState());
		assertEquals(1, game.getScore());
		assertEquals(second, game.getBlocks().first());
		assertEquals(6, game.getBlocks().size);
		tap(safeSide());
		assertEquals(2, game.getScore());
	}

	@Test
	public void obstacleEndsTheRunAndTheBestScoreIsKept() {
		crash();
		int score = game.getScore();
		assertEquals(GameState.Over, game.getState());
		// Taps after the end are ignored, so the score stays.
		tap(safeSide());
		assertEquals(score, game.getScore());

		host.back();
		// A fresh host reads the saved preferences, so the best score outlived the closed app.
		host = new Host();
		assertEquals(score, ((MainGamePreference) host.game().getData()).getBestScore());
	}

	@Test
	public void hpFallsOnlyWhilePlayingAndEndsTheRun() {
		// One drain step now empties the HP.
		GameController.LOST_HP_STEP = GameController.MAX_HP;
		// In Ready, update() returns before draining, so half a second changes nothing.
		host.frames(0.5f);
		assertEquals(GameState.Ready, game.getState());

		tap(safeSide());
		host.frames(0.5f);
		assertEquals(GameState.Over, game.getState());
	}

	@Test
	public void replayStartsAfresh() {
		crash();
		BlockModel bottom = game.getBlocks().first();
		LauncherTest.tapDesign(host, 208, 455);
		assertEquals(GameState.Ready, game.getState());
		assertEquals(0, game.getScore());
		assertEquals(BlockType.None, bottom());
		// Replay builds new block objects instead of reusing the old stack.
		assertNotSame(bottom, game.getBlocks().first());
		tap(safeSide());
		assertEquals(1, game.getScore());
	}
}
