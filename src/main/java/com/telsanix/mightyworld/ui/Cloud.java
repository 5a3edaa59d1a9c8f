/*
 * A decorative cloud that enters at the right edge at a random height from 0 to 91. It drifts left
 * at 35 to 99 units per second and removes itself once it is fully off the left side.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.widget.GameObject;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Cloud extends GameObject {	
	AnimatedText cloudSprite;
	
	float speed;
	
	Random random;
	
	public Cloud(int layer, int type) {
		this.visible = false;
		
		this.layer = layer;
		random = new Random();

		cloudSprite = new AnimatedText();
		cloudSprite.addFrame("images/title/clound_" + type + ".png");

		position.set(designWidth, random.nextInt(92));
		// The sprite shares this position object, so moving the cloud in update also moves the
		// sprite.
		cloudSprite.position = this.position;
		cloudSprite.setColor(0.85f, 0.85f, 0.85f, 0.85f);
		
		speed = random.nextInt(65) + 35;
	}
	
	@Override public void update(float dt) {
		position.x -= speed * dt;
		// Removal waits until the right edge has passed x 0, that is, when x is below minus the
		// width.
		if(position.x < -cloudSprite.contentSize.x) ObjectManager.getInstance().kill(this);
	}
	
	@Override public void handleTouch(MotionEvent event) {
		
	}
	
	@Override public void draw(GL10 gl) {
		cloudSprite.drawFirstFrame(gl);
	}

	@Override public boolean onCollide(GameObject obj, int entId) {
		return false;
	};
}
