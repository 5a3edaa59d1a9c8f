/*
 * Holds the shared game state, reached through the lazily created getInstance singleton. It covers
 * the flow value gameState, the fever phase, level, steps left before a level rise, score, the
 * current pillar, and two y values exchanged between pillars and the timing bar. Game objects read
 * and write these public fields directly during update and draw.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.widget.GameObject;

import java.util.Random;

public class GameState {
    Random random = new Random();
    public Pillar currentPillar = null;
    
    private volatile static GameState instance = null;
    
    public static GameState getInstance() {
        if (instance == null) {
            synchronized (TextureCache.class) {
                if (instance == null) {
                    instance = new GameState();
                }
            }
        }
        return instance;
    }
    
    /**
     * 0 means scrolling to the next pillar, 1 a timing round and 2 a pillar arriving.
     */
    public int gameState = 0;
    /**
     * Both start at -500 until the current Pillar writes timingBarTop and TimingBar writes
     * timingMarker.
     */
    public float timingBarTop = -500;
    public float timingMarker = -500;
    // 0 = normal, 1 = fever
    public int phase = 0;
    public int level;
      
    /**
     * TimingBar counts this down once per normal-phase round and refills it to 7 when it reaches
     * 0.
     */
    public int stepsLeft;
    
    public int score;
    
    public GameState() {
        level = 0;
        stepsLeft = 7;
        score = 0;
    }
    
    void spawnPillar() {
        // bottomSpace is 0..302. Pillar subtracts it from the sprite height, and the pillar spawns
        // 680 units right of the screen centre.
        int bottomSpace = random.nextInt(303);
        Pillar pillar = new Pillar(5, GameObject.designWidth / 2.0f + 680, bottomSpace);
        ObjectManager.getInstance().add(pillar);    
    }
}
