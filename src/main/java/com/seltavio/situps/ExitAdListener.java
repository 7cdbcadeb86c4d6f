/*
 * Forwards the exit promotion's ExitListener callback to MainActivity.exitApp and does nothing
 * else.
 */
package com.seltavio.situps;

import com.cc.promote.ExitListener;

/**
 * The exit promotion's "exit" leaves the app the same way the second back press does.
 */
final class ExitAdListener implements ExitListener {
	final MainActivity activity;

	ExitAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onExit() {
		activity.exitApp();
	}
}
