/*
 * Adds one to StatisticActivity.totalCount with no upper bound, then has the activity redraw
 * through refreshViews.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * Adds one to the session count.
 */
final class StatIncreaseListener implements android.view.View.OnClickListener {
	final StatisticActivity activity;

	StatIncreaseListener(StatisticActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.totalCount++;
		StatisticActivity.refreshViews(activity);
	}
}
