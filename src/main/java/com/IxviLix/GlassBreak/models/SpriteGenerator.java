/*
 * Supplies sprite names and animations from comma-separated string resources. Block names come in
 * rotating order and obstacle names at random. The destroy and actor animations are built from
 * texture 0. The animation offsets are parsed once in the constructor, but both animation methods
 * reread their resources and create new sprites on every call.
 */
package com.IxviLix.GlassBreak.models;

import com.IxviLix.GlassBreak.MainGdxGame;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class SpriteGenerator {
	
	private MainGdxGame main;
	
	private String[] arrBlocks;
	private String[] arrObsLeft;
	private String[] arrObsRight;
	
	private int switchBlock;
	
	//animation
	private float fAniDestroyOffsetY;
	public float getDestroyOffsetY(){
		return fAniDestroyOffsetY;
	}
	
	private float fAniActorOffsetX;
	public float getActorOffsetX(){
		return fAniActorOffsetX;
	}
	private float fAniActorOffsetY;
	public float getActorOffsetY(){
		return fAniActorOffsetY;
	}
	
	public SpriteGenerator(MainGdxGame m){
		main = m;
		
		arrBlocks = m.getAndroid().getString("sprite_blocks").split(",");
		arrObsLeft = m.getAndroid().getString("sprite_obstacles_left").split(",");
		arrObsRight = m.getAndroid().getString("sprite_obstacles_right").split(",");
		
		switchBlock = 0;
		fAniDestroyOffsetY = Float.valueOf(m.getAndroid().getString("destroy_animation_offset_y"));
		fAniActorOffsetX = Float.valueOf(m.getAndroid().getString("actor_animation_offset_x"));
		fAniActorOffsetY = Float.valueOf(m.getAndroid().getString("actor_animation_offset_y"));
	}
	
	public String getBlock(){
		// Cycles through the block names: with three names, calls return indices 0, 1, 2, 0 and so
		// on. The wrap check comes before the read, which keeps the index in range.
		if(switchBlock == arrBlocks.length) switchBlock = 0;
		String ret = arrBlocks[switchBlock];
		switchBlock++;
		return ret;
	}
	
	public String getObstacleLeft(){
		// MathUtils.random(int, int) includes both bounds, so every name can be picked, including
		// the last one.
		return arrObsLeft[MathUtils.random(0, arrObsLeft.length-1)];
	}
	
	public String getObstacleRight(){
		return arrObsRight[MathUtils.random(0, arrObsRight.length-1)]; 
	}
	
	public Animation<Sprite> getDestroyAnimation(){
		float frameDuration = Float.valueOf(main.getAndroid().getString("destroy_animation_timestep"));
		String[] arrAniName = main.getAndroid().getString("destroy_animation").split(",");
		Array<Sprite> keyFrames = new Array<Sprite>();
		for(String item : arrAniName){
			keyFrames.add(main.getTexture(0).createSprite(item));
		}
		
		// Each frame shows for frameDuration seconds, in the resource's listed order.
		return new Animation<Sprite>(frameDuration, keyFrames);
	}
	
	public Animation<Sprite> getActorAnimation(boolean isRight){
		float frameDuration = Float.valueOf(main.getAndroid().getString("actor_animation_timestep"));
		String[] arrAniName = main.getAndroid().getString("actor_animation").split(",");
		Array<Sprite> keyFrames = new Array<Sprite>();
		for(String item : arrAniName){
			Sprite sprite = main.getTexture(0).createSprite(item);
			// When isRight is set, each new frame is mirrored horizontally; the shared resource
			// list serves both directions.
			if(isRight) sprite.flip(true, false);
			keyFrames.add(sprite);
		}
		
		return new Animation<Sprite>(frameDuration, keyFrames);
	}
}
