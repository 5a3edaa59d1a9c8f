/*
 * Singleton that owns every live GameObject of the current scene and drives the objects each
 * frame. update runs them, then applies queued removals and additions. draw sorts a second list by
 * layer and draws it. handleTouch forwards events only to layers inside viewRange. checkCollisions
 * lets each registered collidable test itself against the others. add and kill never change the
 * lists directly, so the lists change only at the end of update.
 */
package com.telsanix.mightyworld.manager;

import android.graphics.Point;
import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.GlCamera;
import com.telsanix.mightyworld.widget.GameObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class ObjectManager
{
    private volatile static ObjectManager instance = null;
    private ObjectManager() { }

    public static ObjectManager getInstance() {
        if ( instance == null ) {
            synchronized( ObjectManager.class ) {
                if ( instance == null ) {
                    instance = new ObjectManager();
                }
            }
        }
        return instance;
    }
    
    public void update(float elapsedTime)
	{
		// Changes made during this loop only mark objects or queue them, so an object's update can
		// add or kill objects without disturbing the indices.
		for(int i = objects.size() - 1; i >= 0; i--) {
			GameObject object = objects.get(i);
			object.update(elapsedTime);
			// A dead object is taken out of all three lists below, including the collision list.
			if(object.dead) removeList.add(object);
		}

		if(!removeList.isEmpty()) {
			for(Iterator<GameObject> i = removeList.listIterator(); i.hasNext();) {
				GameObject object = i.next();
				removeCollidable(object);
				objects.remove(object);
				drawOrder.remove(object);
			}
			removeList.clear();
		}

		// Queued objects join both lists only now, so an object added during a frame is first
		// updated, touched and drawn on the next frame.
		if(!addList.isEmpty()){
			for(Iterator<GameObject> i = addList.listIterator(); i.hasNext();) {
				GameObject object = i.next();
				objects.add(object);
				drawOrder.add(object);
			}
			addList.clear();
		}
	}

	/**
	 * Walks drawOrder from the top and marks objects of the given layer dead, stopping at the
	 * first object on a lower layer. The list only stays sorted from the last draw, so an object
	 * added since then that sits at the end on a lower layer stops the walk early.
	 */
	public void killLayer(int layer)
	{
		for(int i = drawOrder.size() - 1; i >= 0; i--) {
			if(drawOrder.get(i).layer == layer)
				drawOrder.get(i).dead = true;
			else if(drawOrder.get(i).layer < layer)
				return;
		}
	}

	public void setViewRange(int min, int max)
	{
		viewRange.set(min, max);
	}

	public void handleTouch(MotionEvent event)
	{
		for(int i = 0; i < objects.size(); i++) {
			GameObject object = objects.get(i);

			// Both ends are inclusive. With the default range (0, 9999) every layer from 0 to 9999
			// receives touches.
			if(object.layer < viewRange.x || object.layer > viewRange.y) continue;
			else object.handleTouch(event);
		}
	}
	
	public void add(GameObject object)
	{
		addList.add(object);
	}
	
	public void draw(GL10 gl)
	{
	    if(!skipNextDraw)
	    {
            // Collections.sort is stable, so objects on the same layer keep their insertion order.
            if(drawOrder.size() > 1) {
                Collections.sort(drawOrder, zOrder);
            }
            
            for(int i = 0; i < drawOrder.size(); i++ ) {
                GameObject object = drawOrder.get(i);
                
                // The flag only decides which camera is active. Every object's draw is still
                // called, and the game camera is applied once for each run of consecutive visible
                // objects.
                if(object.visible) {
                    if(!cameraApplied) {
                        GlCamera.getInstance().applyCamera();
                        cameraApplied = true;
                    }
                } else {
                    GlCamera.getInstance().applyDefaultCamera();
                    cameraApplied = false;
                }
                
                object.draw(gl);
            }
            
            // Leaves the default camera active after the objects are drawn.
            GlCamera.getInstance().applyDefaultCamera();
            cameraApplied = false;
	    }
	    else
	    {
	        skipNextDraw = true;
	    }
	}
	
	public void clear() {
	    cameraApplied = false;
	    
	    objects.clear();
	    drawOrder.clear();
	    collisionList.clear();
	    removeList.clear();
	    addList.clear();
	    
	    // Resets the touch range to the same default as its initializer.
	    viewRange.set(0, 9999);
	}
	
	public void kill(GameObject object) {
	    object.dead = true;
	}
	
	public void checkCollisions()
	{
	    for(int i = 0; i < collisionList.size(); i++)
        {
            // Each collidable is also tested against itself (j == i). The inner loop stops at the
            // first onCollide that returns true. With the list [A, B], A.onCollide(A) is called
            // first, and A.onCollide(B) only if that call returned false.
            for(int j = 0; j < collisionList.size(); j++)
            {
                if(collisionList.get(i).onCollide(collisionList.get(j), 0))
                    break;
            }
        }
	}
	
	public void addCollidable(GameObject object) {
	    collisionList.add(object);
	}
	
	public void removeCollidable(GameObject object) {
	    collisionList.remove(object);
	}
	
	/**
	 * Update and touch order. drawOrder holds the same objects, re-sorted by layer on each draw.
	 */
	protected ArrayList<GameObject> objects = new ArrayList<GameObject>();
	protected ArrayList<GameObject> drawOrder = new ArrayList<GameObject>();
	protected ArrayList<GameObject> collisionList = new ArrayList<GameObject>();
	protected ArrayList<GameObject> removeList = new ArrayList<GameObject>();
	protected ArrayList<GameObject> addList = new ArrayList<GameObject>();
	
	private ZOrderComparator zOrder = new ZOrderComparator(this);
	public Point viewRange = new Point(0, 9999);
	private boolean cameraApplied = false;
	private boolean skipNextDraw = false;
}
