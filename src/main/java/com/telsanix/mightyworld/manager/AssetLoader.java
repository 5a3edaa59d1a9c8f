/*
 * Lazily created singleton that opens files in the app's assets through the main activity's
 * AssetManager and decodes them into bitmaps. loadBitmapStream first checks the texture cache. It
 * returns null when that name already has a texture, and otherwise returns an ImageEntry that
 * pairs the decoded bitmap with its file name.
 */
package com.telsanix.mightyworld.manager;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core2.ImageEntry;

import java.io.IOException;
import java.io.InputStream;

public class AssetLoader  {
  public AssetManager assets;
  private volatile static AssetLoader instance = null;

  /**
   * Reads MainActivity.getInstance(), so the activity must exist before the first getInstance
   * call.
   */
  private AssetLoader()
  {
    this.assets = MainActivity.getInstance().getResources().getAssets();
  }

  public static AssetLoader getInstance() {
    if (instance == null) {
      synchronized (AssetLoader.class) {
        if (instance == null) {
          instance = new AssetLoader();
        }
      }
    }
    return instance;
  }

  public ImageEntry loadBitmapStream(String fn) {
    InputStream inStream = null;
    ImageEntry t = null;
    Bitmap bitmap = null;

    // A texture already cached under this name makes the method return null, which
    // TextureCache.load(String) treats as nothing to do.
    if (TextureCache.getInstance().getBitmap(fn) == null) {
      try {
        inStream = this.assets.open(fn);
        bitmap = BitmapFactory.decodeStream(inStream);
        inStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }

      // This line is also reached after an IOException or a failed decode, and then the entry
      // carries a null bitmap.
      t = new ImageEntry(bitmap, fn);
    }

    return t;
  }
}
