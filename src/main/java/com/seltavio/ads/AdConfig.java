/*
 * Constant ad-unit ids kept in one place: one interstitial id and, for each workout screen, a
 * primary and a secondary banner id.
 */
package com.seltavio.ads;

/**
 * Ad-unit ids of the entry interstitial and of the workout screens' banners. No ids are issued for
 * this build, so all are empty and no banner is shown.
 */
public final class AdConfig {
	public static final String INTERSTITIAL_AD_UNIT_ID = "";

	/**
	 * Each PRIMARY/SECONDARY pair matches the two arguments of AdController.init, and the
	 * camel-case now ids are paired the same way.
	 */
	public static final String DO_PRIMARY = "";
	public static final String DO_SECONDARY = "";
	public static final String EXIT_PRIMARY = "";
	public static final String EXIT_SECONDARY = "";
	public static final String INTRODUCE_PRIMARY = "";
	public static final String INTRODUCE_SECONDARY = "";
	public static final String LEVEL_ADJUST_PRIMARY = "";
	public static final String LEVEL_ADJUST_SECONDARY = "";
	public static final String nowPrimaryId = "";
	public static final String nowSecondaryId = "";
	public static final String now2PrimaryId = "";
	public static final String now2SecondaryId = "";
	public static final String WORKOUT_PRIMARY_ID = "";
	public static final String WORKOUT_SECONDARY_ID = "";
}
