/*
 * Creates one box body per stack slot in the shared world and draws it. Its size comes from the
 * block sprite, converted to metres by dividing by PTM. draw places the block sprite at the body's
 * position and, for Left or Right, an obstacle sprite beside it. destroy removes the fixture and
 * body, and setPosition moves the body to another slot.
 */
package com.IxviLix.GlassBreak.models;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class BlockModel{
	//member(com)
	private MainGdxGame main;
	
	//member
	private BlockType type;
	
	private Sprite spBlock;
	private Sprite spObstacle;
	
	private float midX;
	private float width;
	private float height;
	private float offsetY;
	
	public Body body;
	public Fixture fixture;
	
	public BlockType getType(){
		return type;
	}
	
	
	public BlockModel(MainGdxGame m, int index, BlockType type, String strBlock, String strObstacle){
		//init
		main = m;
		this.type = type;
		
		//create sprite
		spBlock = main.getTexture(0).createSprite(strBlock);
		//create obs
		spObstacle = main.getTexture(0).createSprite(strObstacle);
		
		//find all point
		midX = (MainGdxGame.GAME_WIDTH / MainGdxGame.PTM) / 2;
		width = spBlock.getWidth() / MainGdxGame.PTM;
		height = spBlock.getHeight() / MainGdxGame.PTM;
		offsetY = FloorModel.FLOOR_HEIGHT / MainGdxGame.PTM;
		
		//create body
		BodyDef defBody = new BodyDef();
		// The centre for a slot is offsetY + (2*index-1)*height/2. Slot 1 rests on the floor and
		// each later slot sits one block higher; with height 1 and floor 2 the centres are 2.5,
		// 3.5 and 4.5.
		defBody.position.set(midX, offsetY + (((index-1) * (height/2)) + (index * (height/2)))); 
		body = m.getWorldBox2D().createBody(defBody);
		
		//create fixture
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width/2, height/2);
		FixtureDef defFixture = new FixtureDef();
		defFixture.shape = shape;
		defFixture.density = 100.0f;
		defFixture.friction = 1.0f;
		defFixture.restitution = 0.0f; //no bounce
		fixture = body.createFixture(defFixture);
		shape.dispose();
		// User data links the body back to this model; destroy clears it before removing the body.
		body.setUserData(this);
	}
	
	public void destroy(){
		body.setUserData(null);
		body.destroyFixture(fixture);
		main.getWorldBox2D().destroyBody(body);
	}
	
	
	public void setPosition(int index){
		body.setTransform(midX, offsetY + (((index-1) * (height/2)) + (index * (height/2))), 0);
	}
	
	//
	// draw
	//
	public void draw(Batch batch){
		// Converts the body centre in metres to the sprite's bottom-left corner in pixels; body
		// rotation is ignored.
		float x = (body.getPosition().x-width/2) * MainGdxGame.PTM;
		float y = (body.getPosition().y-height/2) * MainGdxGame.PTM;
		
		//block
		spBlock.setPosition(x, y);
		spBlock.draw(batch);
		
		//obstacle
		if(type == BlockType.Left){
			// A Left obstacle sits against the block's left edge; a Right one starts at its right
			// edge. Either is raised by half its own height.
			x = x - spObstacle.getWidth();
			y = y + spObstacle.getHeight()/2;
			spObstacle.setPosition(x, y);
			spObstacle.draw(batch);
		}else if(type == BlockType.Right){
			x = x + spBlock.getWidth();
			y = y + spObstacle.getHeight()/2;
			spObstacle.setPosition(x, y);
			spObstacle.draw(batch);
		}
	}
	
	//
	// ENUM type
	//
	public enum BlockType{
		None,
		Left,
		Right
	}
}
