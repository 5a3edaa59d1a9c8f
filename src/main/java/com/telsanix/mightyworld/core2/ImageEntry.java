/*
 * Pairs a bitmap with its string key; a null key throws on toString.
 */
package com.telsanix.mightyworld.core2;

import android.graphics.Bitmap;

public class ImageEntry {
	public Bitmap bitmap;
	public String key;
	
	public ImageEntry(Bitmap bitmap, String key) {
		this.bitmap = bitmap;
		this.key = key.toString();
	}
}
