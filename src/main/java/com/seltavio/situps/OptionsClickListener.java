/*
 * Opens the options screen from the home screen, finishing the home screen first; OptionsActivity
 * therefore starts it again when going back.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

final class OptionsClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	OptionsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, OptionsActivity.class);
		activity.finish();
		activity.startActivity(intent);
	}
}
