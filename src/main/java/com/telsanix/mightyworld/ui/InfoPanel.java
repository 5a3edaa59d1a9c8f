/*
 * A modal information panel centred on the screen. Building it limits touches to its own layer and
 * the next one, and adds a CloseButton at the panel's top-right corner. Toggling that button
 * removes both layers and opens touches to layers 0 to 9999 again.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

import javax.microedition.khronos.opengles.GL10;

public class InfoPanel extends GameObject {
	AnimatedText panelSprite;
	
	public InfoPanel(int layer) {
		this.layer = layer;
		// Only this layer and the one above, where the close button goes, take touches.
		ObjectManager.getInstance().setViewRange(this.layer, this.layer+1);

		panelSprite = new AnimatedText();
		panelSprite.addFrame("images/title/infomation.png");
		panelSprite.setPosition(designWidth/2f, designHeight/2f);
		panelSprite.setAnchorMode(4);
		
		// The close button goes on layer + 1, the layer CloseButton kills together with layer - 1,
		// the panel's own layer.
		ObjectManager.getInstance().add(new CloseButton(layer+1, SceneBase.MODE_PUSHBUTTON, panelSprite.getBounds().right, panelSprite.getBounds().top));
	}
	
	@Override public void update(float dt) {
		
	}
	
	@Override public void handleTouch(MotionEvent event) {
		
	}
	
	@Override public void draw(GL10 gl) {
		panelSprite.drawFirstFrame(gl);
	}

	@Override public boolean onCollide(GameObject obj, int entId) {
		return false;
	}
}
