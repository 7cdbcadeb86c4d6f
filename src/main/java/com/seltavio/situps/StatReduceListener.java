/*
 * Takes one from StatisticActivity.totalCount and then redraws through refreshViews.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * Takes one from the session count, down to zero.
 */
final class StatReduceListener implements android.view.View.OnClickListener {
	final StatisticActivity activity;

	StatReduceListener(StatisticActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// At zero the count stays zero, but the views still refresh.
		if (activity.totalCount > 0)
			activity.totalCount--;
		StatisticActivity.refreshViews(activity);
	}
}
