/*
 * Wraps the engine's sound-effect calls for the game's eleven effects. preload registers each raw
 * resource ahead of time, and each play method fires one effect only while Settings.isSoundOn is
 * true, so callers never check the flag themselves. Background music is not handled here.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.sound.AudioManager;

public class Audio {
/**
 * Registers every effect that the play methods below use, each with the same second argument of 1.
 */
public static void preload(){
		AudioManager.preloadEffect(R.raw.count1,1);
		AudioManager.preloadEffect(R.raw.count2,1);
		AudioManager.preloadEffect(R.raw.lose,1);
		AudioManager.preloadEffect(R.raw.click,1);
		AudioManager.preloadEffect(R.raw.shoot,1);
		AudioManager.preloadEffect(R.raw.touchtop,1);
		AudioManager.preloadEffect(R.raw.jump,1);
		AudioManager.preloadEffect(R.raw.onground,1);
		AudioManager.preloadEffect(R.raw.highjump,1);
		AudioManager.preloadEffect(R.raw.fire,1);
		AudioManager.preloadEffect(R.raw.speedup,1);
	}
	public static void playCount(){
		// The flag is read on every call, so turning sound off or on takes effect from the very
		// next effect.
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.count1);
		}
	}
	public static void playCount2(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.count2);
		}
	}
	public static void playDie(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.lose);
		}
	}
	public static void playFire(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.fire);
		}
	}
	public static void playClick(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.click);
		}
	}
	public static void playShoot(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.shoot);
		}
	}
	public static void playTouchtop(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.touchtop);
		}
	}
	public static void playJump(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.jump);
		}
	}
	public static void playOnground(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.onground);
		}
	}
	public static void playHighjump(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.highjump);
		}
	}
	public static void playSpeedup(){
		if(Settings.isSoundOn){
			AudioManager.playEffect(R.raw.speedup);
		}
	}
}
