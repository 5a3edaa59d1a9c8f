/*
 * Draws the title background and adds a Cloud to ObjectManager every 5 to 9 seconds, on its own
 * layer, with a random kind from 0 to 2.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.widget.GameObject;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class CloudSpawner extends GameObject {
	AnimatedText background;
	Random random;
	
	float timer;
	int nextSpawn;
	
	public CloudSpawner(int inLayer) {
		layer = inLayer;
		background = new AnimatedText();
		background.addFrame("images/title/bg.png");
		
		timer = 0f;
		random = new Random();
		nextSpawn = 5 + random.nextInt(5);
		// The timer starts equal to nextSpawn, so the first update with any positive deltaTime
		// passes the check and spawns a cloud at once.
		timer = nextSpawn;
	}

	@Override
	public void update(float deltaTime) {
		timer += deltaTime;
		
		if(timer > nextSpawn){
			ObjectManager.getInstance().add(new Cloud(layer, random.nextInt(3)));
			nextSpawn = 5 + random.nextInt(5);
			timer = 0f;
		}
	}

	@Override
	public void handleTouch(MotionEvent event) {

	}

	@Override
	public void draw(GL10 gl) {
		background.drawFirstFrame(gl);
	}

	@Override
	public boolean onCollide(GameObject object, int Type) {

		return false;
	}

}
