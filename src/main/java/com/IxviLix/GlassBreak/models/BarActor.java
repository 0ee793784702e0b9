/*
 * Draws a bar frame with a row of HP pip sprites inside it, the pip count following the fraction
 * passed to update. The pip offsets and the maximum count are parsed from string resources when
 * the actor is built.
 */
package com.IxviLix.GlassBreak.models;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BarActor extends Actor{
	private MainGdxGame main;
	
	private Sprite spBar;
	private Sprite spHP;
	
	private float offsetX;
	private float offsetY;
	
	private int max;
	private int remain;
	
	public BarActor(MainGdxGame m){
		main = m;
		
		spBar = main.getTexture(0).createSprite("bar");
		spHP = main.getTexture(0).createSprite("hp");
		
		offsetX = Float.valueOf(main.getAndroid().getString("bar_hp_offsetX"));
		offsetY = Float.valueOf(main.getAndroid().getString("bar_hp_offsetY"));
		
		max = Integer.valueOf(main.getAndroid().getString("bar_max"));
		remain = 0;
		
		setSize(spBar.getWidth(), spBar.getHeight());
	}
	
	/**
	 * value 0 - 1
	 * @param percent
	 */
	public void update(float percent){
		// ceil rounds up, so any positive fraction shows at least one pip; with max 10 and percent
		// 0.25 you get ceil(2.5) = 3. percent is not clamped.
		remain = MathUtils.ceil(max * percent);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x = getX();
		float y = getY();
		
		spBar.setPosition(x, y);
		spBar.draw(batch);
		
		for(int i = 0; i < remain; i++){
			// Pips run left to right, each one pip width further, starting at the set offset from
			// the bar's corner.
			spHP.setPosition(offsetX + x + (i * spHP.getWidth()), offsetY + y);
			spHP.draw(batch);
		}
	}

}
