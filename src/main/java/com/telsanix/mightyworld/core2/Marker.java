package com.telsanix.mightyworld.core2;

/**
 * Held by DragTracker; it carries no state of its own.
 */
public class Marker {
}
