/*
 * Holds the last game's score, written and read by ResultPopup.
 */
package com.telsanix.mightyworld.ui;

public class ScoreHolder {
	static int score = 0;
}
