/*
 * Boots and owns the whole game: create() fits three cameras to the device's aspect ratio, copies
 * tuning values and widget visibility flags from the Android listener's string resources and the
 * layout manager into static fields of the controllers, loads fonts, sounds, music, the texture
 * atlas and the Box2D world, loads saved preferences, and then builds the screens. The views reach
 * these shared objects through the getters here. changeScreen swaps between the two cached views
 * and toggles the ad banner. dispose releases views, physics objects and assets after the game
 * ends.
 */
package com.IxviLix.GlassBreak;

import com.IxviLix.GlassBreak.controllers.CoverController;
import com.IxviLix.GlassBreak.controllers.GameController;
import com.IxviLix.GlassBreak.models.FloorModel;
import com.IxviLix.GlassBreak.models.MainGamePreference;
import com.IxviLix.GlassBreak.views.CoverView;
import com.IxviLix.GlassBreak.views.GameView;
import com.IxviLix.GlassBreak.views.SplashView;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import net.theblacksmith.gdx.helper.GamePreference;
import net.theblacksmith.gdx.helper.IAndroidListener;
import net.theblacksmith.gdx.helper.LayoutManager;

public class MainGdxGame extends Game {
	public static final float GAME_WIDTH = 416f;
	public static final float GAME_HEIGHT = 640f;
	public static final float SOUND_VOLUME = 1f;
	/*
	Box2D
	 */
	public static final float PTM = 32f;
	/**
	 * Seconds per physics step, i.e. 45 steps per second.
	 */
	public static final float TIME_STEP = 1f / 45f;
	public static final float GRAVITY = -10f;
	/*
	Nội dung Text
	 */
	public static String SHARE_CAPTION = "";

	/*
	Camera
	 */
	private World world;
	/**
	 * World camera measured in Box2D units, where PTM pixels make one unit.
	 */
	private OrthographicCamera camera;
	private OrthographicCamera cameraSprite;
	/**
	 * Same size and position as cameraSprite when created; none of the code here moves either one.
	 */
	private OrthographicCamera cameraFixed;
	/**
	 * Supplied by the platform launcher and used for string resources and the banner, so it must
	 * be non-null before create() runs.
	 */
	private IAndroidListener android;
	public OrthographicCamera getCamera() { return camera; }
	public OrthographicCamera getCameraSprite() { return cameraSprite; }
	public OrthographicCamera getCameraFixed() { return cameraFixed; }
	/*
	Quản lý box2d
	 */
	public World getWorldBox2D() { return world; }
	/*
	Quản lý screen
	 */
	private float screenWidth;
	private float screenHeight;
	/**
	 * Horizontal shift that centres the visible strip on the fixed GAME_WIDTH layout; it is
	 * negative when the screen is wider than GAME_WIDTH.
	 */
	private float offset;
	public float getCameraOffset() { return offset; }
	/*
	Quản lý texture - texture atlas - font và sound
	 */
	private Texture textureSplash;
	private Array<TextureAtlas> textures;
	private Array<BitmapFont> fonts;
	private Array<Sound> sounds;
	private Music music;
	/**
	 * Only index 0 is filled in create(), so any other index makes the libGDX Array throw
	 * IndexOutOfBoundsException; the same holds for getTexture.
	 */
	public BitmapFont getFont(int index) { return fonts.get(index); }
	public TextureAtlas getTexture(int index) { return textures.get(index); }
	public Texture getSplashTexture() { return textureSplash; }
	/**
	 * The sound indices depend on the order of the adds in create(): 0 is destroy.wav, 1 is
	 * die.ogg, 2 is button.wav, so both places must change together.
	 */
	public void playSFX(SoundSFX sound) {
		switch (sound) {
			case Destroy: sounds.get(0).play(SOUND_VOLUME);
				break;
			case Die: sounds.get(1).play(SOUND_VOLUME);
				break;
			case Button: sounds.get(2).play(SOUND_VOLUME);
				break;
		}
	}
	public Music getMusic() { return music; }

	/*
	LayoutManager
	 */
	private LayoutManager layout;
	public LayoutManager getLayoutManager() { return layout; }

	/*
	GamePreference
	 */
	private GamePreference data;
	public GamePreference getData() { return data; }

	/*
	IAndroidListener
	 */
	public IAndroidListener getAndroid() { return android; }
	public MainGdxGame(IAndroidListener android) {
		super();
		this.android = android;
	}

	/*
	Quản lý Screen
	 */
	private CoverView viewCover;
	private GameView viewGame;

	/**
	 * Cover and Game are the two cached screens; the splash screen is only shown directly at
	 * start-up.
	 */
	public enum GameScreen {
		Cover,
		Game,
	}
	/**
	 * Both views are built once in create() and reused, so this must not be called before
	 * create(). libGDX's setScreen hides the old screen and shows the new one. The banner is
	 * visible on the cover and hidden during play.
	 */
	public void changeScreen(GameScreen screen) {
		switch (screen) {
			case Cover:
				android.showBanner(true);
				setScreen(viewCover);
				break;
			case Game:
				android.showBanner(false);
				setScreen(viewGame);
				break;
		}
	}

	public enum SoundSFX {
		Destroy,
		Die,
		Button
	}

	/**
	 * Always returns true, so the launcher always passes the back press on.
	 */
	public boolean pressBack() { return true; }

	@Override
	public void create() {
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		// Setup cameras
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		// The height is fixed at GAME_HEIGHT and the width follows the aspect ratio. For example,
		// 1080x1920 gives 0.5625*640 = 360 wide, and the offset is (416-360)/2 = 28, so the view
		// spans x 28..388 around the centre 208.
		screenWidth = w / h * GAME_HEIGHT;
		screenHeight = GAME_HEIGHT;
		offset = (GAME_WIDTH - screenWidth) / 2f;
		// With the same example the viewport is 11.25 by 20 units, centred at ((180+28)/32, 10) =
		// (6.5, 10).
		camera = new OrthographicCamera(screenWidth / PTM, screenHeight / PTM);
        camera.position.set((screenWidth / 2f + offset) / PTM, screenHeight / 2f / PTM, 0f);
        camera.update();
		cameraSprite = new OrthographicCamera(screenWidth, screenHeight);
		cameraSprite.position.set(screenWidth / 2f + offset, screenHeight / 2f, 0f);
		cameraSprite.update();
        cameraFixed = new OrthographicCamera(screenWidth, screenHeight);
        cameraFixed.position.set(screenWidth / 2f + offset, screenHeight / 2, 0f);
        cameraFixed.update();
		// Setup layout manager
		layout = new LayoutManager(this);
		// Setup texts
		SHARE_CAPTION = android.getString("share_text");
        // Floor
        FloorModel.FLOOR_HEIGHT = Float.valueOf(android.getString("floor_height"));
        // Game progress
        GameController.MAX_HP = Integer.valueOf(android.getString("max_hp"));
        GameController.LOST_HP_STEP = Integer.valueOf(android.getString("lost_hp_step"));
        GameController.GAIN_HP_STEP = Integer.valueOf(android.getString("gain_hp_step"));
        GameController.TIME_LOST_HP = Float.valueOf(android.getString("time_lost_hp"));
		// Hiển thị các thành phần giao diện
		CoverController.VISIBLE_BUTTON_START = layout.isVisible("cover_btnstart");
		CoverController.VISIBLE_BUTTON_FB = layout.isVisible("cover_btnfb");
		CoverController.VISIBLE_BUTTON_LB = layout.isVisible("cover_btnlb");
		CoverController.VISIBLE_BUTTON_SHARE = layout.isVisible("cover_btnshare");
		CoverController.VISIBLE_BUTTON_RATE = layout.isVisible("cover_btnrate");

        GameController.VISIBLE_TAP = layout.isVisible("game_tap");
        GameController.VISIBLE_BAR = layout.isVisible("game_bar");
        GameController.VISIBLE_GAME_SCORE = layout.isVisible("game_score");
		
		GameController.VISIBLE_BUTTON_REPLAY = layout.isVisible("result_btnreplay");
		GameController.VISIBLE_BUTTON_FB = layout.isVisible("result_btnfb");
		GameController.VISIBLE_BUTTON_LB = layout.isVisible("result_btnlb");
		GameController.VISIBLE_BUTTON_SHARE = layout.isVisible("result_btnshare");
        GameController.VISIBLE_RESULT_CAPGAMEOVER = layout.isVisible("result_capgameover");
        GameController.VISIBLE_RESULT_TXTSCORE = layout.isVisible("result_txtscore");
        GameController.VISIBLE_RESULT_SCORE = layout.isVisible("result_score");
        GameController.VISIBLE_RESULT_TXTBESTSCORE = layout.isVisible("result_txtbestscore");
        GameController.VISIBLE_RESULT_BESTSCORE = layout.isVisible("result_bestscore");
		// Load assets
		fonts = new Array<BitmapFont>();
		fonts.add(new BitmapFont(Gdx.files.internal("fonts/small_font.fnt"),
				Gdx.files.internal("fonts/small_font.png"), false));
		sounds = new Array<Sound>();
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/destroy.wav")));
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/die.ogg")));
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/button.wav")));
        // If newMusic throws, music stays null, and dispose checks for that.
        try {
            music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.wav"));
            music.setLooping(true);
            music.setVolume(0.3f);
            music.play();
        } catch (Exception e) {}
		world = new World(new Vector2(0, GRAVITY), true);
		textures = new Array<TextureAtlas>();
		textures.add(new TextureAtlas("sprite.pack"));
		textureSplash = new Texture(Gdx.files.internal("splash.png"));
        // Khoi tao game preference
        data = new MainGamePreference(this);
        data.load();
		// Create view
		viewGame = new GameView(this);
		viewCover = new CoverView(this);
		Screen startScreen = viewCover;
		// Only the exact string "true" turns on the splash screen; any other value starts on the
		// cover.
		if (android.getString("show_splashscreen").equals("true"))
			startScreen = new SplashView(this);
		setScreen(startScreen);
	}

	@Override
	public void dispose() {
        // The views are disposed first, while the world and the assets they use still exist.
        viewGame.dispose();
        viewCover.dispose();

        // Joints are destroyed before their bodies, so no destroyed body is still linked by a
        // joint.
        Array<Joint> joints = new Array<Joint>();
        world.getJoints(joints);
        for (Joint item : joints) {
            world.destroyJoint(item);
        }

        Array<Body> bodies = new Array<Body>();
        world.getBodies(bodies);
        for (Body item : bodies) {
            Array<Fixture> fixtures = item.getFixtureList();
            for (Fixture f : fixtures) {
                item.destroyFixture(f);
            }
            world.destroyBody(item);
        }

        world.dispose();

		textureSplash.dispose();

		for (TextureAtlas item : textures)
			item.dispose();
		for (BitmapFont item : fonts)
			item.dispose();
		for (Sound item : sounds)
			item.dispose();

        if (music != null)
            music.dispose();

		// Game.dispose hides the current screen.
		super.dispose();
	}
}
