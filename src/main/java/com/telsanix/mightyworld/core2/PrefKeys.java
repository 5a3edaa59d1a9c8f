/*
 * Shared string keys whose values all begin with PREF_; the fields are not final, so any code can
 * reassign them.
 */
package com.telsanix.mightyworld.core2;

public class PrefKeys {
	public static String isSound = "PREF_ISSOUND";
	public static String isBgm = "PREF_ISBGM";
	public static String tutorial = "PREF_TUTORIAL";
	public static String newRecordCount = "PREF_NEWRECORDCOUNT";
	public static String pleaseReview = "PREF_PLEASEREVIEW";
	public static String bestScore = "PREF_BESTSCORE";
}
