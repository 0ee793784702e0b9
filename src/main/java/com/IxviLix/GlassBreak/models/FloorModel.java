/*
 * Creates the floor box in the shared world: 13 metres wide and FLOOR_HEIGHT pixels tall in
 * metres, with its bottom-left corner at the world origin.
 */
package com.IxviLix.GlassBreak.models;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class FloorModel {
	
	/**
	 * Must be set before any FloorModel or BlockModel is built, because both constructors read it.
	 */
	public static float FLOOR_HEIGHT;
	
	public Body body;
	public Fixture fixture;
	
	
	public FloorModel(MainGdxGame m){
		float width = 13;
		float height = FLOOR_HEIGHT / MainGdxGame.PTM;
		
		//create body
		BodyDef defBody = new BodyDef();
		defBody.position.set(width / 2, height / 2); 
		body = m.getWorldBox2D().createBody(defBody);
		
		//create fixture
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width / 2, height / 2);
		fixture = body.createFixture(shape, 1.0f);
		shape.dispose();
		body.setUserData(this);
	}

}
