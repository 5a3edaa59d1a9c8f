/*
 * Integer keys that StartScene.loadScene pairs with raw resources through SoundManager.loadSound,
 * loading each of these seventeen constants once. The values are distinct and run 0 to 16 without
 * gaps, so a new sound takes 17 and needs its own loadSound call there.
 */
package com.telsanix.mightyworld.core2;

/**
 * Keys of the effects the splash scene loads into SoundManager.
 */
public class SoundId {
	public static final int THROW_0 = 0;
	public static final int THROW_1 = 1;
	public static final int VOICE_THROW_0 = 2;
	public static final int VOICE_THROW_1 = 3;
	public static final int VOICE_THROW_2 = 4;
	public static final int VOICE_THROW_3 = 5;
	public static final int VOICE_THROW_4 = 6;
	public static final int VOICE_THROW_5 = 7;
	public static final int VOICE_THROW_6 = 8;
	public static final int BALL_KOONG = 9;
	public static final int VOICE_SHIT_0 = 10;
	public static final int VOICE_SHIT_1 = 11;
	public static final int DIE = 12;
	public static final int VOICE_GREAT_0 = 13;
	public static final int VOICE_GREAT_1 = 14;
	public static final int VOICE_FEVER = 15;
	public static final int SELECT = 16;
}
