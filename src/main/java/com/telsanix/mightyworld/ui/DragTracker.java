/*
 * Runs the camera sway. When swaying is set, as Ball does on landing and on a crash, each update
 * steps GlCamera's sway until it reports that it has finished, and then resets the camera and
 * clears the flag.
 */
package com.telsanix.mightyworld.ui;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.GlCamera;
import com.telsanix.mightyworld.core2.Marker;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class DragTracker extends GameObject {
	float sensitivity = 1.0f;
	
	boolean dragging = false;
	Marker marker = new Marker();
	PointF downPoint = new PointF(-500f, -500f);
	PointF lastPoint = new PointF(-500f, -500f);
	PointF currentPoint = new PointF(-500f, -500f);

	int pointerId = -1;
	int secondaryPointerId = -1;

	float velocityX = 0;
	float velocityY = 0;

	Point tapPoint = new Point(0, 0);

	float accumulatedX = 0;
	float accumulatedY = 0;
	
	/**
	 * Package-visible so Ball can start a sway through GlCamera's tracker.
	 */
	boolean swaying = false;

	public DragTracker() {
		this.layer = -1;
	}
	
	@Override public void update(float dt) {
		if(swaying) {
			if(GlCamera.getInstance().updateSway(dt, 0.2f, 3f, 200f)) {
				GlCamera.getInstance().reset();
				swaying = false;
			}
		}
	}

	@Override
	public void handleTouch(MotionEvent event) {
		
	}

	@Override public void draw(GL10 gl) {}
}
