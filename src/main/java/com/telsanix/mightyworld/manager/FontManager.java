/*
 * Caches typefaces by asset name: the first getTypeface call for a name builds it from
 * AssetLoader's assets and stores it, and later calls return that same object; both methods are
 * synchronized, so threads share one map.
 */
package com.telsanix.mightyworld.manager;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces from the assets folder, each made once.
 */
public class FontManager {
	private static FontManager instance = null;
	private HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static synchronized FontManager getInstance() {
		if (instance == null)
			instance = new FontManager();
		return instance;
	}

	public synchronized Typeface getTypeface(String name) {
		Typeface typeface = typefaces.get(name);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(AssetLoader.getInstance().assets, name);
			typefaces.put(name, typeface);
		}
		return typeface;
	}
}
