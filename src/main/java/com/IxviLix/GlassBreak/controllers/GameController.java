/*
 * Runs one play screen on a scene2d stage. It keeps a stack of six blocks, breaks the bottom one
 * on each tap, drains HP over time and shows a result panel at the end. show() calls reset() to
 * build a fresh run before touches reach the stage, and the view calls update() and then draws the
 * stage each frame. Touches go from the stage listener into tap(), which moves the stack down,
 * counts the score and may call gameOver(). update() steps the Box2D world and the animation
 * clocks, and drains HP only while Playing. The static tuning and visibility fields are shared by
 * all instances and read when used, except the button flags, which the constructor reads once.
 */
package com.IxviLix.GlassBreak.controllers;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.IxviLix.GlassBreak.models.BarActor;
import com.IxviLix.GlassBreak.models.BlockModel;
import com.IxviLix.GlassBreak.models.BlockModel.BlockType;
import com.IxviLix.GlassBreak.models.FloorModel;
import com.IxviLix.GlassBreak.models.MainGamePreference;
import com.IxviLix.GlassBreak.models.SpriteGenerator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import net.theblacksmith.game.layout.models.ButtonActor;

/**
 * Game screen: the player taps the left or right half to break the bottom block of six, until an
 * obstacle meets the character or the HP runs out; then the result panel shows.
 */
public class GameController {

	//game progress
	public static int MAX_HP;
	/**
	 * HP taken for each TIME_LOST_HP seconds of play; GAIN_HP_STEP is added back for each broken
	 * block, capped at MAX_HP.
	 */
	public static int LOST_HP_STEP;
	public static int GAIN_HP_STEP;
	/**
	 * Seconds of Playing time per drain step; update() carries the leftover time into the next
	 * frame, so the drain doesn't depend on frame rate.
	 */
	public static float TIME_LOST_HP;

	//ui show
	public static boolean VISIBLE_TAP;
	/**
	 * Read by reset(); gameOver() hides the bar whatever this holds.
	 */
	public static boolean VISIBLE_BAR;
	public static boolean VISIBLE_GAME_SCORE;

	/**
	 * The constructor passes these values into createButton() once, so changing them later neither
	 * shows nor hides a button.
	 */
	public static boolean VISIBLE_BUTTON_REPLAY;
	public static boolean VISIBLE_BUTTON_FB;
	public static boolean VISIBLE_BUTTON_LB;
	public static boolean VISIBLE_BUTTON_SHARE;
	public static boolean VISIBLE_RESULT_CAPGAMEOVER;
	public static boolean VISIBLE_RESULT_TXTSCORE;
	public static boolean VISIBLE_RESULT_SCORE;
	public static boolean VISIBLE_RESULT_TXTBESTSCORE;
	public static boolean VISIBLE_RESULT_BESTSCORE;

	//box2D
	private static final int VELOCITY_ITERATIONS = 3;
	private static final int POSITION_ITERATIONS = 2;

	/**
	 * Ready until the first tap, Playing while blocks break and HP drains, Over from gameOver()
	 * until Replay calls reset().
	 */
	public enum GameState {
		Ready,
		Playing,
		Over
	}

	//member(comon)
	private MainGdxGame main;
	private Stage stage;
	private World world;

	/**
	 * Bottom block first; tap() removes index 0 and renumbers the rest, so the block at index i
	 * stands at position i + 1.
	 */
	private Array<BlockModel> blocks;
	private SpriteGenerator genSprite;

	private BarActor actBar;
	private Group groupResult;

	//member(game)
	private GameState state;
	private int score;
	private int hp;
	/**
	 * Playing time not yet turned into HP loss; while HP remains, update() leaves it below
	 * TIME_LOST_HP.
	 */
	private float timeHP;

	/**
	 * The side the character stands on; it stays after a tap, so the next block that comes down is
	 * checked against it too.
	 */
	private boolean isRight;
	private Animation<Sprite> aniActorLeft;
	private Animation<Sprite> aniActorRight;
	/**
	 * Set to 0 by each tap and advanced by update(), so the chosen side's animation plays from its
	 * start.
	 */
	private float timeActor;
	private Animation<Sprite> aniDestroy;
	private float timeDestroy;

	public Stage getStage(){
		return stage;
	}

	public GameState getState(){
		return state;
	}

	public int getScore(){
		return score;
	}

	public Array<BlockModel> getBlocks(){
		return blocks;
	}

	/**
	 * Builds the stage, bar and result panel but no blocks; show() must run reset() before any
	 * tap, since blocks.first() throws on an empty Array.
	 */
	public GameController(MainGdxGame m) {
		//init
		main = m;
		stage = new Stage(new StretchViewport(MainGdxGame.GAME_WIDTH, MainGdxGame.GAME_HEIGHT));
		world = m.getWorldBox2D();

		blocks = new Array<BlockModel>();
		genSprite = new SpriteGenerator(m);

		stage.getViewport().setCamera(m.getCameraFixed());

		aniActorLeft = genSprite.getActorAnimation(false);
		aniActorRight = genSprite.getActorAnimation(true);
		aniDestroy = genSprite.getDestroyAnimation();

		//create floor
		new FloorModel(m);

		//bar
		actBar = new BarActor(m);
		Vector2 pos = main.getLayoutManager().getPosition("game_bar", actBar.getWidth(), actBar.getHeight());
		actBar.setPosition(pos.x, pos.y);

		//result panel: captions and numbers, then buttons
		groupResult = new Group();
		groupResult.addActor(new ResultActor());
		createButton("result_btnreplay", VISIBLE_BUTTON_REPLAY, new Runnable(){
			public void run() {
				main.playSFX(MainGdxGame.SoundSFX.Button);
				reset();
			}
		});
		createButton("result_btnfb", VISIBLE_BUTTON_FB, new Runnable(){
			public void run() {
				main.getAndroid().shareFacebook(MainGdxGame.SHARE_CAPTION);
			}
		});
		createButton("result_btnlb", VISIBLE_BUTTON_LB, new Runnable(){
			public void run() {
				main.getAndroid().showLeaderboard();
			}
		});
		createButton("result_btnshare", VISIBLE_BUTTON_SHARE, new Runnable(){
			public void run() {
				main.getAndroid().share(MainGdxGame.SHARE_CAPTION);
			}
		});

		// Actors draw in the order added, so the result panel covers the rest; hit tests run from
		// the last child back, so its buttons get touches first.
		stage.addActor(new CoverController.BGActor(main));
		stage.addActor(new ObjectActor());
		stage.addActor(actBar);
		stage.addActor(groupResult);

		//listeners
		stage.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Taps break blocks only while the run lasts; the result panel takes them after.
				if(state == GameState.Over) return false;
				// Coordinates are in design units, so a tap exactly on the middle counts as right.
				tap(x >= MainGdxGame.GAME_WIDTH / 2);
				return true;
			}
		});
	}

	/**
	 * A button of the result panel that runs its action when the touch ends.
	 */
	private void createButton(String name, boolean visible, final Runnable action){
		ButtonActor btn = main.getLayoutManager().createButton(name);
		btn.setVisible(visible);
		groupResult.addActor(btn);
		// touchDown must return true or scene2d sends no touchUp here; the action then runs on
		// release, and the release point isn't checked.
		btn.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				action.run();
			}
		});
	}

	/**
	 * A fresh run: six new blocks, score 0, full HP, waiting for the first tap.
	 */
	private void reset(){
		// Old blocks are destroyed before the list is cleared, then six new ones are made at
		// positions 1 to 6.
		for(BlockModel item : blocks){
			item.destroy();
		}
		blocks.clear();
		for(int i = 1; i <= 6; i++){
			CoverController.createBlock(main, genSprite, blocks, i);
		}

		state = GameState.Ready;
		score = 0;
		hp = MAX_HP;
		timeHP = 0;
		isRight = false;
		// Both clocks start at the end of their animations, so the destroy effect, drawn only
		// while unfinished, doesn't show at the start.
		timeActor = aniActorLeft.getAnimationDuration();
		timeDestroy = aniDestroy.getAnimationDuration();
		groupResult.setVisible(false);
		actBar.setVisible(VISIBLE_BAR);
		// Full bar, since hp equals MAX_HP here.
		actBar.update(1f);
	}

	/**
	 * The character steps to that side and hits the bottom block; an obstacle on that side ends
	 * the run, before the block breaks or when the next one comes down.
	 */
	private void tap(boolean right){
		// Any tap starts the run; gameOver() below overrides this when a check hits.
		state = GameState.Playing;
		isRight = right;
		timeActor = 0;

		// First check: an obstacle on the bottom block on the chosen side ends the run, with
		// nothing broken and no point.
		if(isHit(blocks.first())){
			gameOver();
			return;
		}

		main.playSFX(MainGdxGame.SoundSFX.Destroy);
		timeDestroy = 0;
		// Removing index 0 shifts the others down one index; setPosition(i + 1) then moves each
		// block down a place, e.g. the old second block to position 1.
		blocks.removeIndex(0).destroy();
		for(int i = 0; i < blocks.size; i++){
			blocks.get(i).setPosition(i + 1);
		}
		// Puts a new block on top, so the stack holds six again.
		CoverController.createBlock(main, genSprite, blocks, 6);

		score++;
		// E.g. MAX_HP 100, hp 95 and GAIN_HP_STEP 10 give 105, capped to 100.
		hp = Math.min(MAX_HP, hp + GAIN_HP_STEP);

		// Second check: the character stays on its side, so the block that just came down can end
		// the run, after the point for the broken block is counted.
		if(isHit(blocks.first())){
			gameOver();
		}
	}

	private boolean isHit(BlockModel block){
		// None matches neither side, so a block without an obstacle is safe from both.
		return block.getType() == (isRight ? BlockType.Right : BlockType.Left);
	}

	private void gameOver(){
		state = GameState.Over;
		main.playSFX(MainGdxGame.SoundSFX.Die);

		// Saved at once, so a later launch reads the best score.
		MainGamePreference data = (MainGamePreference) main.getData();
		data.setBestScore(score);
		data.save();

		actBar.setVisible(false);
		groupResult.setVisible(true);
	}

	public void update(){
		float delta = Gdx.graphics.getDeltaTime();
		// The world advances by the fixed TIME_STEP every frame, whatever the real delta.
		world.step(MainGdxGame.TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		timeActor += delta;
		timeDestroy += delta;

		//hp falls while playing
		if(state != GameState.Playing) return;
		// Drains in whole steps: e.g. TIME_LOST_HP 0.5 and 1.2 s gathered take two steps of
		// LOST_HP_STEP and keep 0.2 s for the next frame.
		timeHP += delta;
		while(timeHP >= TIME_LOST_HP && hp > 0){
			timeHP -= TIME_LOST_HP;
			hp -= LOST_HP_STEP;
		}
		// HP can step below zero; it's clamped to 0 so the bar shows empty, and gameOver() stops
		// further draining.
		if(hp <= 0){
			hp = 0;
			gameOver();
		}
		// Float division gives a ratio from 0 to 1; e.g. hp 30 of MAX_HP 120 draws a quarter bar.
		actBar.update((float) hp / MAX_HP);
	}

	public void show() {
		// reset() runs before touches are routed here, so no tap reaches the stack before it's
		// rebuilt.
		reset();
		Gdx.input.setInputProcessor(stage);
	}

	public void hide() {
		// With no input processor, touches reach no stage while another screen shows.
		Gdx.input.setInputProcessor(null);
	}

	public void dispose() {
		stage.dispose();
	}

	/**
	 * Draws a number with font 0 centred on a layout point.
	 */
	private void drawNumber(Batch batch, String name, int value){
		BitmapFont font = main.getFont(0);
		Vector2 pos = main.getLayoutManager().getPosition(name, 0, 0);
		// A target width of 0 with Align.center centres the digits on pos.x; adding half the cap
		// height to y, which font.draw takes as the top of the capitals, centres them on pos.y.
		font.draw(batch, String.valueOf(value), pos.x, pos.y + font.getCapHeight() / 2, 0, Align.center, false);
	}

	/**
	 * Draws a sprite centred on a layout point.
	 */
	private void drawCaption(Batch batch, Sprite sprite, String name){
		Vector2 pos = main.getLayoutManager().getPosition(name, sprite.getWidth(), sprite.getHeight());
		sprite.setPosition(pos.x, pos.y);
		sprite.draw(batch);
	}

	//
	// Object Actor: blocks, the destroy animation, the character, the tap hint and the score
	//
	private class ObjectActor extends Actor{
		private Sprite spTap;

		public ObjectActor(){
			spTap = main.getTexture(0).createSprite("tap");
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			//blocks
			for(BlockModel item : blocks){
				item.draw(batch);
			}
			//destroy
			if(!aniDestroy.isAnimationFinished(timeDestroy)){
				Sprite sprite = aniDestroy.getKeyFrame(timeDestroy);
				sprite.setPosition(MainGdxGame.GAME_WIDTH / 2 - sprite.getWidth() / 2,
						FloorModel.FLOOR_HEIGHT + genSprite.getDestroyOffsetY());
				sprite.draw(batch);
			}
			//actor
			Animation<Sprite> aniActor = isRight ? aniActorRight : aniActorLeft;
			Sprite spActor = aniActor.getKeyFrame(timeActor);
			// The offset is taken from the middle of the stack, outward.
			float x = isRight ? MainGdxGame.GAME_WIDTH / 2 + genSprite.getActorOffsetX()
					: MainGdxGame.GAME_WIDTH / 2 - genSprite.getActorOffsetX() - spActor.getWidth();
			// E.g. GAME_WIDTH 400, offset 20 and a 60-wide frame: x is 220 on the right and 120 on
			// the left, mirror images about the middle.
			spActor.setPosition(x, FloorModel.FLOOR_HEIGHT + genSprite.getActorOffsetY());
			spActor.draw(batch);
			//tap
			if(state == GameState.Ready && VISIBLE_TAP){
				drawCaption(batch, spTap, "game_tap");
			}
			//score
			if(state != GameState.Over && VISIBLE_GAME_SCORE){
				drawNumber(batch, "game_score", score);
			}
		}
	}

	//
	// Result Actor
	//
	private class ResultActor extends Actor{
		private Sprite spGameOver;
		private Sprite spScore;
		private Sprite spBestScore;

		public ResultActor(){
			spGameOver = main.getTexture(0).createSprite("gameover");
			spScore = main.getTexture(0).createSprite("score");
			spBestScore = main.getTexture(0).createSprite("bestscore");
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Read every frame, so the best score shows what gameOver() just saved.
			if(VISIBLE_RESULT_CAPGAMEOVER) drawCaption(batch, spGameOver, "result_capgameover");
			if(VISIBLE_RESULT_TXTSCORE) drawCaption(batch, spScore, "result_txtscore");
			if(VISIBLE_RESULT_TXTBESTSCORE) drawCaption(batch, spBestScore, "result_txtbestscore");
			if(VISIBLE_RESULT_SCORE) drawNumber(batch, "result_score", score);
			if(VISIBLE_RESULT_BESTSCORE) drawNumber(batch, "result_bestscore",
					((MainGamePreference) main.getData()).getBestScore());
		}
	}
}
