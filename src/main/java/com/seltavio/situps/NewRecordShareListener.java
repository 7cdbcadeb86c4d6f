/*
 * On click, dismisses the dialog first, then sends a plain-text ACTION_SEND whose text is
 * share_record filled in with the activity's totalCount.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * Shares the new record as text through any app that takes it.
 */
final class NewRecordShareListener implements android.view.View.OnClickListener {
	final StatisticActivity activity;
	private final AlertDialog dialog;

	NewRecordShareListener(StatisticActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_record, activity.totalCount));
		// Wrapping the intent in a chooser shows the app list on every share, even when a default
		// app for text is set.
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
