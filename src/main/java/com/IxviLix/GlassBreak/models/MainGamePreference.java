/*
 * Keeps the best score in a named preference store. setBestScore records the latest score and
 * raises the best when it is beaten. load reads the stored best, and save writes and flushes it.
 */
package com.IxviLix.GlassBreak.models;

import com.IxviLix.GlassBreak.MainGdxGame;

import net.theblacksmith.gdx.helper.GamePreference;

public class MainGamePreference extends GamePreference{

	//preference key store
	private static final String PREF_NAME = "com.IxviLix.GlassBreak.pref"; 
	private static final String KEY_BESTSCORE = PREF_NAME + ".key.bestscore";
	
	//member
	private MainGdxGame main;
	
	private int score;
	private int bestscore;
	
	//constructor
	public MainGamePreference(MainGdxGame m) {
		super(PREF_NAME);
		
		main = m;
		
		//init
		score = 0;
		bestscore = 0;
	}

	@Override
	public void save() {
		pref.putInteger(KEY_BESTSCORE, bestscore);
		
		pref.flush();
		
		// Submits the last score given to setBestScore, which may be lower than the best.
		main.getAndroid().submitLeaderBoard(score, 0);
	}

	@Override
	public void load() {
		if(pref.contains(KEY_BESTSCORE))
			bestscore = pref.getInteger(KEY_BESTSCORE);
	}
	
	public void setBestScore(int score){
		this.score = score;
		if(score > bestscore){
			bestscore = score;
		}
	}
	
	public int getBestScore(){
		return bestscore;
	}

}
