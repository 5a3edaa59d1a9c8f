/*
 * Caches SpriteTexture objects by string key. A key is a resource id in decimal, an asset file
 * name, or a texture's toString. Each load or cache call builds and stores the texture at once,
 * except while SceneChanger.loading is true. In that case the call stores a TextureRequest in
 * pendingBitmaps, and LoadTask later passes those requests to a ResourceLoadTask. handleRequest
 * builds a single request with the GL handle stored by setGL.
 */
package com.telsanix.mightyworld.manager;

import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.core2.ImageEntry;
import com.telsanix.mightyworld.core2.SpriteTexture;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class TextureCache
{
  public HashMap<String, SpriteTexture> bitmaps = new HashMap<String, SpriteTexture>();
  /**
   * Uses the same keys as bitmaps. A second request for a key is ignored, so the first request
   * wins.
   */
  protected HashMap<String, TextureRequest> pendingBitmaps = new HashMap<String, TextureRequest>();
  /**
   * Used by handleRequest, release, releaseAll, preload and reloadAll, so setGL must run before
   * any of them.
   */
  public GL10 gl;

  private volatile static TextureCache instance = null;
  private TextureCache() { }

  public static TextureCache getInstance() {
	if ( instance == null ) {
		synchronized( TextureCache.class ) {
			if ( instance == null ) {
				instance = new TextureCache();
			}
		}
	}
	return instance;
  }

  public SpriteTexture getBitmap(String fn) {
    assert(!this.bitmaps.containsKey(fn)) : "Bitmap파일을 로드하지 않았습니다";

    // Returns null for a key that has no texture.
    return this.bitmaps.get(fn);
  }

  public void release(int id) {
    // Only textures keyed by resource id can be released here. For example, id 5 becomes the key
    // "5".
    String key = Integer.toString(id);
    if (this.bitmaps.containsKey(key)) {
      this.bitmaps.get(key).release(this.gl);
      this.bitmaps.remove(key);
    }
  }

  public void load(int id, GL10 gl)
  {
    if (SceneChanger.getInstance().loading)
    {
      String key = Integer.toString(id);

      if (!this.pendingBitmaps.containsKey(key))
        this.pendingBitmaps.put(key, new TextureRequest(this, id));
    }
    else
    {
      String key = Integer.toString(id);
      if (!this.bitmaps.containsKey(key)) {
        SpriteTexture texture = new SpriteTexture();
        // The immediate path builds with a gray variant from the gl argument. The queued kind 0
        // path in handleRequest uses loadResource instead.
        texture.loadResourceWithGray(gl, id, false);
        this.bitmaps.put(key, texture);
      }
    }
  }

  public void handleRequest(TextureRequest request)
  {
    // Kind 0 builds from a resource id, kind 1 uploads a decoded asset bitmap, and kind 2
    // registers an existing texture under its toString.
    if (request.kind == 0) {
      String key = Integer.toString(request.id);
      if (!this.bitmaps.containsKey(key)) {
        SpriteTexture texture = new SpriteTexture();
        texture.loadResource(this.gl, request.id);
        this.bitmaps.put(key, texture);
        DebugLog.log("Load : " + key);
      }
    }
    else if (request.kind == 1) {
      if (!this.bitmaps.containsKey(request.resource.key)) {
        SpriteTexture texture = new SpriteTexture();
        texture.loadBitmap(this.gl, request.resource.bitmap);
        this.bitmaps.put(request.resource.key, texture);
        DebugLog.log("Load : " + request.resource.key);
      }
    }
    else if ((request.kind == 2) && 
      (!this.bitmaps.containsKey(request.bitmap.toString())))
      this.bitmaps.put(request.bitmap.toString(), request.bitmap);
  }

  public void refreshTexture(SpriteTexture s)
  {
    // Matching is by identity. If the same texture is stored under several keys, onReady runs once
    // per key.
    if ((!this.bitmaps.isEmpty()) && 
      (this.bitmaps.containsValue(s)))
      for (SpriteTexture t : this.bitmaps.values())
        if (t == s) t.onReady(this.gl);
  }

  public void load(String key, GL10 gl)
  {
    // The asset is decoded here even in loading mode, and only the texture build is deferred. A
    // null result means the name is already cached.
    ImageEntry t = AssetLoader.getInstance().loadBitmapStream(key);

    if (t != null)
    {
      if (SceneChanger.getInstance().loading) {
        if (!this.pendingBitmaps.containsKey(t.key)) {
          this.pendingBitmaps.put(t.key, new TextureRequest(this, t));
        }
      }
      else if (!this.bitmaps.containsKey(t.key)) {
        SpriteTexture texture = new SpriteTexture();
        texture.loadBitmapWithGray(gl, t.bitmap, false);
        this.bitmaps.put(t.key, texture);
      }
    }
  }

  public void setGL(GL10 gl)
  {
    this.gl = gl;
  }

  public void releaseAll() {
    if (!this.bitmaps.isEmpty()) {
      // Frees each texture on the stored GL handle before the map is cleared. Pending requests are
      // dropped without being built.
      for (SpriteTexture temp : this.bitmaps.values()) {
        temp.release(this.gl);
      }

      this.bitmaps.clear();
      DebugLog.log("ReleaseAllBitmap");
    }

    if (!this.pendingBitmaps.isEmpty())
      this.pendingBitmaps.clear();
  }

  /**
   * Ignores loading mode and builds at once with the stored handle. This lets the loading screen's
   * logo appear while other textures are still queued.
   */
  public void preload(int key)
  {
    String fn = Integer.toString(key);
    if (!this.bitmaps.containsKey(fn)) {
      SpriteTexture texture = new SpriteTexture();
      texture.loadResourceWithGray(this.gl, key, false);
      this.bitmaps.put(fn, texture);
    }
  }

  public void cache(SpriteTexture texture) {
    if (SceneChanger.getInstance().loading)
    {
      // The same rule as load: queue while loading, otherwise register directly if the key is new.
      if (!this.pendingBitmaps.containsKey(texture.toString())) {
        this.pendingBitmaps.put(texture.toString(), new TextureRequest(this, texture));
      }
    }
    else if (!this.bitmaps.containsKey(texture.toString()))
      this.bitmaps.put(texture.toString(), texture);
  }

  public SpriteTexture getTexture(int key)
  {
    String fn = Integer.toString(key);

    // The assert only fires when assertions are enabled. Otherwise a missing key returns null.
    assert(this.bitmaps.containsKey(fn)) : "Bitmap파일을 로드하지 않았습니다";

    return this.bitmaps.get(fn);
  }

  public void reloadAll() {
    if (!this.bitmaps.isEmpty()) {
      for (SpriteTexture texture : this.bitmaps.values()) {
        // A nonzero gray texture name means a gray variant was made before, so it is uploaded
        // again too. OpenGL never hands out 0 as a texture name.
        if (texture.grayTextureId[0] != 0)
          texture.uploadTextures(this.gl, true);
        else
          texture.uploadTextures(this.gl, false);
      }
    }
  }
}
