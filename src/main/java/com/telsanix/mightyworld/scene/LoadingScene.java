/*
 * Loading screen that SceneChanger creates when a scene starts in loading mode. SceneChanger calls
 * its update and draw directly rather than through ObjectManager. It shows a logo that spins and a
 * text line that counts loaded textures. release frees the logo texture and hands the text's
 * frames to refreshTexture.
 */
package com.telsanix.mightyworld.scene;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.game.R;
import com.telsanix.mightyworld.manager.SceneChanger;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class LoadingScene extends GameObject
{
	public LoadingScene(int layer)
	{
		this.layer = layer;
		// preload bypasses the loading queue, so the logo can be drawn while other textures wait.
		TextureCache.getInstance().preload(R.drawable.logo);
		
		logo = new AnimatedText();
		logo.addFrame(R.drawable.logo);
		logo.setShadow(32.0f, 32.0f);
		logo.setPosition(400.0f, 240.0f);
		logo.setAnchorMode(4);
		
		loadingText = new AnimatedText();
		loadingText.setFont(24, "fonts/humant.ttc");
		loadingText.setText("");
		loadingText.setAnchorMode(1);
		loadingText.setPosition(400.0f, 280.0f);
	}
	
	/**
	 * Each part is nulled after it is handled, so a second call does nothing.
	 */
	public void release() {
		if(logo != null) {
			TextureCache.getInstance().release(R.drawable.logo);
			logo = null;
		}
		
		if(loadingText != null) {
			for(int i = 0; i < loadingText.frames.size(); i++) {
				TextureCache.getInstance().refreshTexture(loadingText.frames.get(i));
			}
			loadingText = null;
		}
	}
	
	@Override
	public void update(float elapsedTime)
	{
		// Needs SceneChanger.loadTask to be set. With 3 of 10 loaded, the text reads "Loading : 3
		// / 10".
		loadingText.setText("Loading : " + SceneChanger.getInstance().loadTask.loadedCount + " / " + SceneChanger.getInstance().loadTask.totalCount);
		// Adds 360 times the elapsed time, so an elapsed value of 0.5 adds 180.
		logo.rotation += 360.0f * elapsedTime;
	}
	
	@Override
	public void handleTouch(MotionEvent event)
	{
		
	}
	
	@Override
	public boolean onCollide(GameObject object, int id)
	{
		return false;
	}

	@Override
	public void draw(GL10 gl)
	{
		// The text is drawn before the logo, so the logo is drawn over it.
		loadingText.draw(gl);
		logo.drawFirstFrame(gl);
	}
	
	AnimatedText logo;
	AnimatedText loadingText;
}
