/*
 * Describes one deferred texture build for TextureCache.handleRequest. Kind 0 carries a resource
 * id, kind 1 a decoded asset ImageEntry, and kind 2 an existing SpriteTexture. The fields a kind
 * does not use are null, and id is -1 for kinds 1 and 2.
 */
package com.telsanix.mightyworld.manager;

import com.telsanix.mightyworld.core2.ImageEntry;
import com.telsanix.mightyworld.core2.SpriteTexture;

public class TextureRequest {
  public int kind;
  public int id;
  public ImageEntry resource;
  public SpriteTexture bitmap;
  final TextureCache owner;

  public TextureRequest(TextureCache textureCache, int id)
  {
    this.owner = textureCache;
    this.resource = null;
    this.bitmap = null;
    this.id = id;
    this.kind = 0;
  }

  public TextureRequest(TextureCache textureCache, ImageEntry resource) {
    this.owner = textureCache;
    this.id = -1;
    this.bitmap = null;
    this.resource = resource;
    this.kind = 1;
  }

  public TextureRequest(TextureCache textureCache, SpriteTexture bitmap) {
    this.owner = textureCache;
    this.id = -1;
    this.resource = null;
    this.bitmap = bitmap;
    this.kind = 2;
  }
}
