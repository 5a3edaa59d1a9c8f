/*
 * Abstract base for everything ObjectManager updates, draws, touches and collides. Subclasses
 * supply update, handleTouch and draw. The public fields hold the shared state that the managers
 * read.
 */
package com.telsanix.mightyworld.widget;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public abstract class GameObject
{
	public static float designWidth = 960.0f;
	public static float designHeight = 640.0f;
	
	public abstract void update(float elapsedTime);
	public abstract void handleTouch(MotionEvent event);
	public abstract void draw(GL10 gl);
	public boolean onCollide(GameObject object, int id) { return false; }
	
	// 위치
	public PointF position = new PointF();
	public RectF bounds = new RectF();
	
	// 레이어 순서
	public int layer = 0;
	/**
	 * ObjectManager.draw uses this only to choose between the game camera and the default camera.
	 * Objects that are not visible are still drawn.
	 */
	public boolean visible = true;
	// 제거 여부
	public boolean dead = false;
	
	// 플레크
	public int flags = 0;
}
