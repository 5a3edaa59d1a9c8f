/*
 * Singleton that holds the current Scene, starting with a StartScene, and performs scene switches.
 * setScene and queueScene only record the next scene. changeScene then closes the old scene,
 * activates and loads the new one, and can enter loading mode. In loading mode, texture requests
 * are queued, a LoadingScene is shown, and LoadTask runs on the UI thread. When unloadPending is
 * set, the same method finishes the load on the GL thread. update, draw and dispatchLastTouch act
 * only while the current scene is active.
 */
package com.telsanix.mightyworld.manager;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.core2.ResourceLoadTask;
import com.telsanix.mightyworld.core2.TouchInput;
import com.telsanix.mightyworld.scene.LoadingScene;
import com.telsanix.mightyworld.stage.StartScene;
import com.telsanix.mightyworld.ui.GameState;
import com.telsanix.mightyworld.widget.Scene;

import javax.microedition.khronos.opengles.GL10;

public class SceneChanger {
	private volatile static SceneChanger instance = null;
	private SceneChanger() {
		this.currentScene = new StartScene();
	}

	public static SceneChanger getInstance() {
		if (instance == null) {
			synchronized (SceneChanger.class) {
				if (instance == null) {
					instance = new SceneChanger();
				}
			}
		}
		return instance;
	}

  public Scene currentScene = null;
  private Scene nextScene = null;
  public boolean loading = false;
  public boolean unloadPending = false;
  public boolean changing = false;
  public ResourceLoadTask loadTask;
  public LoadingScene loadingScene;

  public void update(float dt) {
    if (this.currentScene.active)
    {
    	// In phase 1 the scene is stepped ten times faster. For example, a dt of 0.016 becomes
    	// 0.16.
    	if (GameState.getInstance().phase == 1)
    		this.currentScene.step(10.0f * dt);
    	else
    		this.currentScene.step(dt);
    }
  }

  public void setScene(Scene nextScene)
  {
    this.unloadPending = false;
    this.loading = false;
    this.nextScene = nextScene;
  }

  public void setScene(Scene nextScene, boolean loading) {
    this.unloadPending = false;
    this.loading = loading;
    this.nextScene = nextScene;
  }

  public void draw(GL10 gl) {
    if (this.currentScene.active)
      this.currentScene.render(gl);
  }

  public void changeScene(GL10 gl, float dt)
  {
    if (this.nextScene != null) {
      // The swap is done under the object's lock.
      synchronized (this) {
        DebugLog.log("Scene Change");
        this.currentScene.close();

        this.currentScene = this.nextScene;
        this.nextScene = null;

        // The new scene is updated and drawn from now on. When loading was set before init, the
        // textures requested in init are queued rather than built.
        this.currentScene.active = true;

        this.currentScene.loadScene(gl);

        // The LoadingScene is built while loading is still true. Its logo goes through
        // TextureCache.preload, which never queues, so the logo is ready at once.
        if (this.loading) {
          this.loadingScene = new LoadingScene(100);
          MainActivity.getInstance().runOnUiThread(new LoadTask(this));
        }

        this.changing = false;
      }

    }
    else
    {
      // LoadTask has made the current scene inactive, so during loading only this loading screen
      // is updated and drawn.
      if (this.loading) {
        this.loadingScene.update(dt);
        this.loadingScene.draw(gl);
      }

      if (this.unloadPending)
      {
        DebugLog.log("ReleaseAllLoadingTask");
        this.currentScene.active = false;
        // Uploads every cached texture again with the stored GL handle, including gray variants
        // where they exist.
        TextureCache.getInstance().reloadAll();

        this.loadTask = null;
        // loadScene runs a second time while loading is still true, so any texture it requests is
        // queued again and then dropped by the clear below.
        this.currentScene.loadScene(gl);
        this.loading = false;
        this.unloadPending = false;
        TextureCache.getInstance().pendingBitmaps.clear();

        DebugLog.log("Object Load");
        // Frees the logo texture that the LoadingScene preloaded.
        this.loadingScene.release();
        this.loadingScene = null;
      }
    }
  }

  public void dispatchLastTouch() {
    // Replays the most recent touch event to the active scene.
    if ((this.currentScene.active) && (TouchInput.lastEvent != null))
      this.currentScene.dispatchTouch(TouchInput.lastEvent);
  }

  public void queueScene(Scene scene)
  {
    this.unloadPending = false;
    this.loading = false;
    this.nextScene = scene;
    // Differs from setScene only in raising changing, which changeScene clears after the swap.
    this.changing = true;
  }
}
