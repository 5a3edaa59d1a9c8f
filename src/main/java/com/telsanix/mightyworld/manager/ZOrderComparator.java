/*
 * Sorts game objects by ascending layer for ObjectManager.draw, so lower layers are drawn first
 * and higher layers later.
 */
package com.telsanix.mightyworld.manager;

import com.telsanix.mightyworld.widget.GameObject;

import java.util.Comparator;

class ZOrderComparator implements Comparator<GameObject>
{
	final ObjectManager objectManager;

	ZOrderComparator(ObjectManager m)
	{
		objectManager = m;
	}

	public int compareLayers(GameObject a, GameObject b)
	{
		return Integer.compare(a.layer, b.layer);
	}
	
	public int compare(GameObject a, GameObject b)
	{
		return compareLayers(a, b);
	}
}
