/*
 * Plays short effects from a SoundPool and one looping background track through a MediaPlayer, as
 * a lazily created singleton. Effects must be registered with loadSound first, which maps the
 * caller's id to the pool's id in soundIds; playSound and playRandomSound look that id up. Music
 * follows setBgm to create the player, then playBgm to start it, with pauseBgm and stopBgm
 * afterwards. The public flags soundOn and bgmOn stop effects and music from playing, and bgmKept
 * blocks setBgm and stopBgmUnlessKept so the current track survives.
 */
package com.telsanix.mightyworld.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.telsanix.mightyworld.activity.MainActivity;

import java.util.HashMap;
import java.util.Random;

public class SoundManager {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
	 */
	private static volatile SoundManager instance = null;

	//music
    private MediaPlayer bgmPlayer = null;
    /**
     * Set only by pauseBgm and cleared only by playBgm.
     */
    private boolean bgmPaused = false;
    /**
     * True between playBgm and pauseBgm or stopBgm; playBgm starts the player only while this is
     * false.
     */
    private boolean bgmPlaying = false;
    public boolean bgmKept = false;
    /**
     * Resource of the current player, or 0 once stopBgm has run.
     */
    private int bgmResId = 0;
    
    //sound
    private SoundPool soundPool = null;
	/**
	 * Maps caller ids to the ids returned by SoundPool.load.
	 */
	private HashMap<Integer, Integer> soundIds = null;

	//common
	private AudioManager audioManager = null;
	private Context appContext = null;

	//settings
	public boolean soundOn = false;
	public boolean bgmOn = false;
	
	Random random;

    /**
     * Needs MainActivity to exist already, because the audio service and application context come
     * from it; the pool plays at most 12 streams at once.
     */
    private SoundManager() {
    	soundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 0);
    	soundIds = new HashMap<Integer, Integer>();
    	audioManager = (AudioManager)MainActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
    	appContext = MainActivity.getInstance().getApplicationContext();

    	random = new Random();
    }

	public static SoundManager getInstance() {
		if(instance == null) {
			synchronized(SoundManager.class) {
				if(instance == null) {
					instance = new SoundManager();
				}
			}
		}
		return instance;
	}

	public void playSound(int id) {
		if(!soundOn) return;
		
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Effects follow the device's music volume, for example 6 of 15 gives 0.4 on both
        // channels.
        float volume = currentVolume/maxVolume;
        float rate = 1.0f;
        soundPool.play(soundIds.get(id), volume, volume, 1, 0, rate);
	}

	/**
	 * Loading is asynchronous inside SoundPool, so a sound played right after this may not be
	 * ready yet.
	 */
	public void loadSound(int id, int resId) {
		int soundId = soundPool.load(appContext, resId, 1);
		soundIds.put(id, soundId);
	}

	public void playRandomSound(int... ids) {
		if(!soundOn) return;
		
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float volume = currentVolume / maxVolume;
		float rate = 1.0f;
		
		// nextInt throws if no ids are passed, so callers must give at least one.
		int which = random.nextInt(ids.length);
		soundPool.play(soundIds.get(ids[which]), volume, volume, 1, 0, rate);
	}
	
	public void playBgm() {
		if(!bgmOn) return;
		
		// Only a player made by setBgm can start; after a pause, bgmPlaying is false, so this
		// resumes it.
		if(bgmPlayer != null && !bgmPlaying) {
			bgmPlayer.setLooping(true);
			bgmPlayer.start();
			bgmPlaying = true;
			bgmPaused = false;
		}
	}
	
	public void setBgm(int resId) {
		if(bgmKept)	return;	//if current bgm shouldn't stop, don't create new one.
        // Asking for the current track again keeps the existing player instead of restarting it.
        if(bgmResId == resId) return;
		
		if(bgmPlayer != null) {
			// The old player is stopped and released before the new one replaces it.
			stopBgm();
		}
		
	    bgmPlayer = MediaPlayer.create(this.appContext, resId);
	    bgmResId = resId;
	}
	
	public void pauseBgm() {
		if(bgmPlaying) {
			bgmPlayer.pause();
			bgmPaused = true;
			bgmPlaying = false;
		}
	}
	
	public boolean isBgmPaused() {
		return bgmPaused;
	}
	
	public void stopBgm() {
		if(bgmPlayer != null) {
			bgmPlaying = false;
			bgmPlayer.stop();
			bgmPlayer.reset();
			bgmPlayer.release();
			bgmPlayer = null;
			// Clearing the resource lets a later setBgm with the same resource create a new
			// player.
			bgmResId = 0;
		}
	}
	
	public void stopBgmUnlessKept() {
		if(!bgmKept){
			stopBgm();
		}
	}
}
