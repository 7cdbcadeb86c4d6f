/*
 * Clock icon on MainActivity: finishes the main screen and opens ReminderSettings in its place.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

final class ClockClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	ClockClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, ReminderSettings.class);
		// Finishing first keeps MainActivity off the back stack behind the settings.
		activity.finish();
		activity.startActivity(intent);
	}
}
