package com.seltavio.common;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shows a screen's dialogs and follows the screen's resume and pause. A dialog still open when its
 * screen pauses to finish is dismissed then, so its window does not outlive the screen.
 */
public final class DialogHelper {
	private Dialog dialog;

	public DialogHelper() {
	}

	public final void resume() {
		// A dialog the user has closed meanwhile is no longer tracked.
		if (dialog != null && !dialog.isShowing()) {
			dialog = null;
		}
	}

	public final void pause() {
		if (dialog != null && dialog.isShowing()) {
			Activity owner = dialog.getOwnerActivity();
			if (owner != null && owner.isFinishing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	/**
	 * Shows the dialog at once, so the caller can set its content view right afterwards.
	 */
	public final void show(Dialog dialog) {
		this.dialog = dialog;
		dialog.show();
	}
}
