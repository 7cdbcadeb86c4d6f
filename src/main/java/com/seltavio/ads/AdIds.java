/*
 * Constant banner ids, a pair for each remaining screen; the chart and congrats pairs are named
 * publisher and placement rather than primary and secondary.
 */
package com.seltavio.ads;

/**
 * Banner ad-unit id pairs of the remaining screens. No ids are issued for this build, so all are
 * empty and no banner is shown.
 */
public final class AdIds {
	/**
	 * As with AdConfig's pairs, each two constants here belong to one screen.
	 */
	public static final String CHART_PUBLISHER_ID = "";
	public static final String CHART_PLACEMENT_ID = "";
	public static final String CONGRATS_PUBLISHER_ID = "";
	public static final String CONGRATS_PLACEMENT_ID = "";
	public static final String REST_PRIMARY = "";
	public static final String REST_SECONDARY = "";
	public static final String STATISTIC_PRIMARY = "";
	public static final String STATISTIC_SECONDARY = "";
	public static final String TASK_PRIMARY = "";
	public static final String TASK_SECONDARY = "";
	public static final String TEST_PRIMARY = "";
	public static final String TEST_SECONDARY = "";
}
