/*
 * Builds the cover screen. A stage on a stretched virtual viewport holds a background, a stack of
 * six physics blocks with a logo drawn over them, and five buttons placed by the layout manager.
 * The constructor creates the floor and the blocks in the shared Box2D world, then wires each
 * button so its action runs when a press ends. update steps that world once per call, show sends
 * input to the stage and hide clears it. Button visibility is read from the static flags only when
 * the constructor runs, so the flags must be set before the controller is built.
 */
package com.IxviLix.GlassBreak.controllers;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.IxviLix.GlassBreak.models.BlockModel;
import com.IxviLix.GlassBreak.models.BlockModel.BlockType;
import com.IxviLix.GlassBreak.models.FloorModel;
import com.IxviLix.GlassBreak.models.SpriteGenerator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import net.theblacksmith.game.layout.models.ButtonActor;

public class CoverController {
	
	//btn show
	public static boolean VISIBLE_BUTTON_START;
	public static boolean VISIBLE_BUTTON_FB;
	public static boolean VISIBLE_BUTTON_SHARE;
	public static boolean VISIBLE_BUTTON_LB;
	public static boolean VISIBLE_BUTTON_RATE;
	
	//box2D
	private static final int VELOCITY_ITERATIONS = 3;
	/**
	 * Solver iteration counts passed to World.step in update; lower counts make each step cheaper
	 * but less exact.
	 */
	private static final int POSITION_ITERATIONS = 2;
	
	//member(comon)
	private MainGdxGame main;
	private Stage stage;
	private World world;
	
	/**
	 * Blocks in bottom-to-top order; createBlock reads the last entry to choose the next type, and
	 * ObjectActor draws them in this order.
	 */
	private Array<BlockModel> blocks;
	private SpriteGenerator genSprite;
	
	private float midX;
	
	private ObjectActor actObject;
	
	public Stage getStage(){
		return stage;
	}


	

	
	
	public CoverController(MainGdxGame m) {
		//init
		main = m;
		// GAME_WIDTH x GAME_HEIGHT is the virtual screen; BlockModel uses the same width to centre blocks.
		stage = new Stage(new StretchViewport(MainGdxGame.GAME_WIDTH, MainGdxGame.GAME_HEIGHT));
		// The world belongs to the game; the floor and blocks are created into it here, and update
		// steps it.
		world = m.getWorldBox2D();
		
		blocks = new Array<BlockModel>();
		genSprite = new SpriteGenerator(m);
		
		midX = MainGdxGame.GAME_WIDTH/2;
		
		// Swaps the viewport's camera for the game's fixed camera, so the stage draws and
		// hit-tests with that camera.
		stage.getViewport().setCamera(m.getCameraFixed());
		
		//Actor
		actObject = new ObjectActor();
		
		//Buttons
		ButtonActor btnStart = main.getLayoutManager().createButton("cover_btnstart");
		ButtonActor btnFB = main.getLayoutManager().createButton("cover_btnfb");
		ButtonActor btnShare = main.getLayoutManager().createButton("cover_btnshare");
		ButtonActor btnLB = main.getLayoutManager().createButton("cover_btnlb");
		ButtonActor btnRate = main.getLayoutManager().createButton("cover_btnrate");
		
		// Visibility is copied from the static flags once here; changing a flag afterwards does
		// not affect these buttons.
		btnStart.setVisible(VISIBLE_BUTTON_START);
		btnFB.setVisible(VISIBLE_BUTTON_FB);
		btnShare.setVisible(VISIBLE_BUTTON_SHARE);
		btnLB.setVisible(VISIBLE_BUTTON_LB);
		btnRate.setVisible(VISIBLE_BUTTON_RATE);
		
		//create floor
		new FloorModel(m);
		
		//create block model
		for(int i = 1; i <= 6; i++){
			// Indices 1 to 6 stack blocks from the floor upward; the first call finds the list
			// empty, so block 1 is always None.
			createBlock(main, genSprite, blocks, i);
		}
		
		// Actors draw in the order they are added: background, then blocks and logo, then the
		// buttons on top.
		stage.addActor(new BGActor(main));
		stage.addActor(actObject);
		stage.addActor(btnStart);
		stage.addActor(btnFB);
		stage.addActor(btnShare);
		stage.addActor(btnLB);
		stage.addActor(btnRate);
		
		//listeners
		btnStart.addListener(new InputListener(){
			// touchDown must return true so scene2d sends the matching touchUp to this listener;
			// each action runs on release.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				main.playSFX(MainGdxGame.SoundSFX.Button);
				main.changeScreen(MainGdxGame.GameScreen.Game);
			}
		});
		btnFB.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				main.getAndroid().shareFacebook(MainGdxGame.SHARE_CAPTION);
			}
		});
		btnShare.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				main.getAndroid().share(MainGdxGame.SHARE_CAPTION);
			}
		});
		btnLB.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				main.getAndroid().showLeaderboard();
			}
		});
		btnRate.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				main.getAndroid().rateMe(false);
			}
		});
		
	}
	
	/**
	 * MathUtils.random(2) returns 0, 1 or 2 with equal chance, so the switch covers every value
	 * and null is never returned.
	 */
	private static BlockType randomType(){
		BlockType res = null;
		int random = MathUtils.random(2);
		switch(random){
		case 0:
			res = BlockType.None;
			break;
		case 1:
			res = BlockType.Left;
			break;
		case 2:
			res = BlockType.Right;
			break;
		}
		return res;
	}
	
	/**
	 * Appends one block whose obstacle never sits on the side opposite the one below. After a Left
	 * block, Right is rerolled; after Right, Left is rerolled; after None, any type is kept.
	 * Example: the last block is Left and a roll of 2 gives Right, so the code rolls again until
	 * it gets 0 (None) or 1 (Left).
	 */
	static void createBlock(MainGdxGame main, SpriteGenerator genSprite, Array<BlockModel> blocks, int index){
		BlockType type = BlockType.None;
		// A left obstacle name is picked even for None, because BlockModel always needs a name; it
		// is replaced only for Right.
		String strSpObstacle = genSprite.getObstacleLeft();
		
		//check before
		if(blocks.size > 0){
			BlockType notallow = null;
			BlockModel lastBlock = blocks.get(blocks.size - 1);
			if(lastBlock.getType() == BlockType.Left){
				notallow = BlockType.Right;
			}else if(lastBlock.getType() == BlockType.Right){
				notallow = BlockType.Left;
			}
			
			//random
			type = randomType();
			if(notallow != null){
				// Each reroll escapes with chance 2/3, so the loop ends after a few tries.
				while(type == notallow){
					type = randomType();
				}
			}
		}
		
		if(type == BlockType.Right){
			strSpObstacle = genSprite.getObstacleRight();
		}
		
		//add new block
		blocks.add(new BlockModel(main, index, type, genSprite.getBlock() ,strSpObstacle));
	}
	
	public void update(){
		// Fixed TIME_STEP (1/45 s) per call, whatever the real frame time.
		world.step(MainGdxGame.TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	}
	
	public void show() {
		// The stage gets touches only between show and hide; hide sets null so no processor
		// handles input.
		Gdx.input.setInputProcessor(stage);
	}


	public void hide() {
		Gdx.input.setInputProcessor(null);
	}


	
	public void dispose() {
		stage.dispose();
	}
	
	//
	// BG Actor
	//
	static class BGActor extends Actor{
		private Sprite spBg;
		private Sprite spFloor;
		
		public BGActor(MainGdxGame main){
			spBg = main.getTexture(0).createSprite("bg");
			spFloor = main.getTexture(0).createSprite("floor");
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Neither sprite is ever moved, so each draws where createSprite placed it; the floor
			// is drawn second so it lies over the background.
			spBg.draw(batch);
			spFloor.draw(batch);
		}
	}
	
	//
	// Object Actor
	//
	private class ObjectActor extends Actor{
		private Sprite spLogo;
		
		public ObjectActor(){
			spLogo = main.getTexture(0).createSprite("logo");
			// The logo's position comes from the "cover_logo" layout entry, computed from the
			// sprite's size.
			Vector2 pos = main.getLayoutManager().getPosition("cover_logo", spLogo.getWidth(), spLogo.getHeight());
			spLogo.setPosition(pos.x, pos.y);
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			//blocks
			for(BlockModel item : blocks){
				// Blocks draw first so the logo covers them; each block works out its own pixel
				// position from its body.
				item.draw(batch);
			}
			//logo
			spLogo.draw(batch);
		}
	}
}
