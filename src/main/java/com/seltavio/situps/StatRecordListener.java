/*
 * Save handler on the statistics screen. It writes the adjusted count into the latest practice
 * row, raises the all-time and daily records from their pre-workout values and saves the session
 * backup. It starts a Google Fit sync when one is allowed, then either shows the one-time reminder
 * dialog or shows an ad and replaces itself with ChartActivity.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

import com.seltavio.common.NetworkUtils;
import com.seltavio.situps.utils.SettingsPrefs;

/**
 * Keeps the session as adjusted, queues it for Google Fit, then asks once about the reminder or
 * goes on to the record chart.
 */
final class StatRecordListener implements android.view.View.OnClickListener {
	final StatisticActivity activity;

	StatRecordListener(StatisticActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		SitUpsDatabase.getInstance();
		WorkoutRecord lastPractice = SitUpsDatabase.getLastRecordOfType(activity, RecordType.PRACTICE);
		// With no practice row, neither the row nor the records are touched.
		if (lastPractice != null) {
			SitUpsDatabase.updateRecordNum(activity, lastPractice.getId(), activity.totalCount);
			// The records follow the adjusted count, against what they were before this workout.
			int record = activity.newRecord ? SettingsPrefs.getRecordBackup(activity) : SettingsPrefs.getRecord(activity);
			// Example: a backup of 30 with an adjusted count of 25 stores 30, and a count of 35
			// stores 35.
			SettingsPrefs.setRecord(activity, Math.max(activity.totalCount, record));
			int dayRecord = activity.newDayRecord ? SettingsPrefs.getTodayRecordBackup(activity) : SettingsPrefs.getTodayRecord(activity);
			// Example: 20 earlier today plus 15 now, against a backup of 30, stores 35.
			SettingsPrefs.setTodayRecord(activity, Math.max(activity.previousTodayCount + activity.totalCount, dayRecord));
		}
		StatisticActivity.saveBackupRecord(activity);
		if (SettingsPrefs.isSyncGoogleFit(activity) && NetworkUtils.isAvailable(activity))
			StatisticActivity.startFitSync(activity);
		// A turnOn of 0 means no reminder is set; the flag is cleared before the dialog, so the
		// dialog is offered only once.
		if (SitUpsDatabase.getAlarmSettings(activity).getTurnOn() == 0 && SettingsPrefs.isFirstRemind(activity)) {
			SettingsPrefs.clearFirstRemind(activity);
			activity.showConfirmDialog();
			// Returns before finish, so the dialog shows over this screen.
			return;
		}
		StatisticActivity.showAd(activity);
		activity.finish();
		activity.startActivity(new Intent(activity, ChartActivity.class));
	}
}
