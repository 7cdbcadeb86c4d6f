/*
 * Picks the work for each message by its what code and ignores all other codes. The handler hands
 * itself to runAutoSync, so the sync can message this same handler.
 */
package com.seltavio.situps;

import android.os.Handler;
import android.os.Message;

import com.seltavio.common.BackupManager;

/**
 * 1000 runs the automatic backup or restore; its 10001 builds the home screen afterwards.
 */
final class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1000) {
			new BackupManager(activity).runAutoSync(this);
		} else if (msg.what == 10001) {
			activity.initViews();
		}
	}
}
