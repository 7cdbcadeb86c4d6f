/*
 * Gives screens one place to show dialogs, plus resume and pause hooks that they call from their
 * own lifecycle.
 */
package com.seltavio.common;

import android.app.Dialog;

/**
 * Shows a screen's dialogs.
 */
public final class DialogHelper {

	public DialogHelper() {
	}

	// The screens call resume and pause; with no ad inside the dialogs there is nothing to follow.
	public final void resume() {
	}

	public final void pause() {
	}

	/**
	 * Shows the dialog at once, so the caller can set its content view right afterwards.
	 */
	public final void show(Dialog dialog) {
		// Nothing is queued or deferred; the dialog is shown in this call.
		dialog.show();
	}
}
