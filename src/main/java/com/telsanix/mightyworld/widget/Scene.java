/*
 * Base for game scenes. Each public final method runs the subclass hook first and then the shared
 * ObjectManager, for stepping, touch dispatch and rendering. close tears down the textures,
 * objects and camera that every scene shares.
 */
package com.telsanix.mightyworld.widget;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.core2.GlCamera;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.manager.TextureCache;

import javax.microedition.khronos.opengles.GL10;

public abstract class Scene {

  public abstract void update(float dt);
  public abstract void handleTouch(MotionEvent event);
  public abstract void loadScene(GL10 gl);
  public abstract void draw(GL10 gl);

  public final void close() {
    DebugLog.log("#############SceneClose : " + this.getClass().getSimpleName() + "#############");

    SoundManager.getInstance().stopBgmUnlessKept();

    // Every cached texture is freed here, so the next scene must load its own textures in
    // loadScene.
    TextureCache.getInstance().releaseAll();
    ObjectManager.getInstance().clear();

    GlCamera.getInstance().resetAll();
    System.gc();

    this.elapsed = 0.0F;
    this.active = false;
  }

  public final void step(float dt) {
    // The scene's own logic runs before its objects, and collisions are checked only after all
    // objects have moved.
    update(dt);
    ObjectManager.getInstance().update(dt);
    ObjectManager.getInstance().checkCollisions();
  }

  public final void dispatchTouch(MotionEvent event) {
    handleTouch(event);
    ObjectManager.getInstance().handleTouch(event);
  }

  public final void render(GL10 gl) {
    // The scene draws first, so its objects are drawn after it.
    draw(gl);
    ObjectManager.getInstance().draw(gl);
  }

  protected GameObject lastObject;

  protected float elapsed = 0.0F;

  /**
   * SceneChanger updates, draws and sends touches to the scene only while this is true.
   */
  public boolean active = false;

  public boolean loaded = false;
}
