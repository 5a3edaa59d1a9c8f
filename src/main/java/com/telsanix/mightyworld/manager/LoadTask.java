/*
 * Runnable that SceneChanger posts to the UI thread when a scene starts in loading mode. It
 * creates a fresh ResourceLoadTask and copies every pending texture request into an array. It
 * executes the task with that array, then marks the current scene inactive.
 */
package com.telsanix.mightyworld.manager;

import com.telsanix.mightyworld.core2.ResourceLoadTask;

import java.util.Iterator;

class LoadTask implements Runnable {
  final SceneChanger sceneChanger;

  LoadTask(SceneChanger sceneChanger) {
    this.sceneChanger = sceneChanger;
  }

  @Override
  public void run() {
    // The task is created even when nothing is pending, because LoadingScene.update reads its
    // counters.
    this.sceneChanger.loadTask = new ResourceLoadTask();

    TextureRequest[] params = new TextureRequest[TextureCache.getInstance().pendingBitmaps.size()];

    if (!TextureCache.getInstance().pendingBitmaps.isEmpty()) {
      int index = 0;
      for (Iterator<TextureRequest> iter = TextureCache.getInstance().pendingBitmaps.values().iterator(); iter.hasNext(); ) {
        params[index++] = iter.next();
      }

      this.sceneChanger.loadTask.execute(params);
    }

    this.sceneChanger.currentScene.active = false;
  }
}
