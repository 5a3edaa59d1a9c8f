/*
 * Holds one process-wide 2D camera that sets the OpenGL projection before drawing. init must run
 * first with the GL context, since it stores gl and creates the two anchor points that applyCamera
 * and resetAll read. Game code steers it through the public scale, look and sway fields:
 * updateSway is stepped each frame to shake the view vertically, applyCamera turns the current
 * fields into an orthographic projection, and applyDefaultCamera and resetAll restore the plain
 * full-screen view.
 */
package com.telsanix.mightyworld.core2;

import android.graphics.PointF;
import android.opengl.GLU;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.ui.DragTracker;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class GlCamera {
	private GL10 gl;
	
	public GameObject scene;
	public DragTracker dragTracker;
	
	public float scaleX;
	public float scaleY;
	
	public float centerX;
	public float centerY;
	
	public float lookX;
	public float lookY;
	public float spare;
	
	private PointF zoomAnchor;
	private PointF viewAnchor;
	
	
	public float swayOffset;
	public boolean swayDirection;
	public float timer;
	
	
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built camera to
	 * every thread.
	 */
	private static volatile GlCamera instance = null;
	private GlCamera() {
		scene = null;
		dragTracker = null;
		
		scaleX = 0.0f;
		scaleY = 0.0f;
		
		centerX = 0.0f;
		centerY = 0.0f;
		
		lookX = 0.0f;
		lookY = 0.0f;
		spare = 0.0f;
		
		timer = 0.0f;
	}
	public static GlCamera getInstance() {
		if(instance == null) {
			synchronized(GlCamera.class) {
				if(instance == null) {
					instance = new GlCamera();
				}
			}
		}
		return instance;
	}
	public void init(GL10 gl) {
		this.gl = gl;
		scaleX = 0.0f;
		scaleY = 0.0f;
		lookX = 0.0f;
		lookY = 0.0f;
		timer = 0.0f;
		swayOffset = 0.0f;
		swayDirection = false;
		centerX = MainActivity.getGameWidth() / 2.0f;
		centerY = MainActivity.getGameHeight() / 2.0f;
		zoomAnchor = new PointF(0.5f, 0.5f);
		viewAnchor = new PointF(0.5f, 0.5f);
	}
	/**
	 * Each call moves swayOffset by speed * delta toward plus or minus amount, clamping and
	 * reversing at the edge, until timer reaches duration; then it moves back toward 0 and returns
	 * true once there. Example: amount 10, speed 50, delta 0.1 gives steps of 5: 0, -5, -10
	 * (flip), -5, 0, 5.
	 */
	public boolean updateSway(float delta, float duration, float amount, float speed) {
		// timer is checked before it is advanced, so one step can run past duration.
		if(timer < duration) {
			timer += delta;
			if(swayDirection) {
				swayOffset += speed * delta;
				if(swayOffset >= amount) {
					swayOffset = amount;
					swayDirection = !swayDirection;
				}
			} else {
				swayOffset -= speed * delta;
				if(swayOffset <= -amount) {
					swayOffset = -amount;
					swayDirection = !swayDirection;
				}
			}
		} else {
			//중심으로 복귀
			if(swayOffset < 0.0f) {
				swayOffset += speed * delta;
				if(swayOffset >= 0.0f) {
					swayOffset = 0.0f;
					return true;
				}
			} else if(swayOffset > 0.0f) {
				swayOffset -= speed * delta;
				if(swayOffset <= 0.0f) {
					swayOffset = 0.0f;
					return true;
				}
			} else if(swayOffset == 0.0f) {
				return true;
			}
			
			
		}
		return false;
	}
	/**
	 * Clears only the sway state so the next updateSway starts a fresh shake; scale and look stay
	 * as they are.
	 */
	public void reset() {
		timer = 0.0f;
		swayOffset = 0.0f;
		swayDirection = false;
	}
	public void applyCamera() {
		gl.glMatrixMode( GL10.GL_PROJECTION );
	    gl.glLoadIdentity();
	    // With both anchors at 0.5, scaleX 100 and width 800 give left 50 and right 750, a view
	    // 100 units narrower and so zoomed in; top is below bottom, so y grows downward.
	    GLU.gluOrtho2D(gl, (scaleX * zoomAnchor.x), MainActivity.getGameWidth() - (scaleX * viewAnchor.x), MainActivity.getGameHeight() - (scaleY * viewAnchor.y), (scaleY * zoomAnchor.y));
	    //좌, 우, 하, 상
	    GLU.gluLookAt(gl, lookX, lookY + swayOffset, 0.0f, lookX, lookY + swayOffset, -1, 0, 1, 0);
	    
	 
	    gl.glMatrixMode( GL10.GL_MODELVIEW );
	    gl.glLoadIdentity();

		
	}
	public void applyDefaultCamera() {
		gl.glMatrixMode( GL10.GL_PROJECTION );
	    gl.glLoadIdentity();
	    GLU.gluOrtho2D(gl, 0, MainActivity.getGameWidth(), MainActivity.getGameHeight(), 0);
	    //좌, 우, 하, 상
	    GLU.gluLookAt(gl, 0, 0.0f, 0.0f, 0, 0, -1, 0, 1, 0);
	    
	 
	    gl.glMatrixMode( GL10.GL_MODELVIEW );
	    gl.glLoadIdentity();

		
	}
	public void resetAll() {
		timer = 0.0f;
		swayOffset = 0;
		swayDirection = false;
		
		scene = null;
		dragTracker = null;
		
		scaleX = 0.0f;
		scaleY = 0.0f;
		lookX = 0.0f;
		lookY = 0.0f;
		
		centerX = MainActivity.getGameWidth() / 2.0f;
		centerY = MainActivity.getGameHeight() / 2.0f;
		
		zoomAnchor.set(0.5f, 0.5f);
		viewAnchor.set(0.5f, 0.5f);
		
		gl.glMatrixMode( GL10.GL_PROJECTION );
	    gl.glLoadIdentity();
	    GLU.gluOrtho2D(gl, 0, MainActivity.getGameWidth(), MainActivity.getGameHeight(), 0);
	    //좌, 우, 하, 상
	    GLU.gluLookAt(gl, 0, 0.0f, 0.0f, 0, 0, -1, 0, 1, 0);
	    
	 
	    gl.glMatrixMode( GL10.GL_MODELVIEW );
	    gl.glLoadIdentity();
	}
}
