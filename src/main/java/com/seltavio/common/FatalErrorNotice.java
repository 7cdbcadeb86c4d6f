/*
 * Shows one long toast with the fatal-error text; build it with any context, then call show.
 */
package com.seltavio.common;

import android.content.Context;
import android.widget.Toast;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * Fatal-error notice for a screen whose layout failed to inflate or a database that could not be
 * opened or restored. A Toast needs no Activity, so any Context can show it.
 */
public final class FatalErrorNotice {
	private final Context context;

	public FatalErrorNotice(Context context) {
		this.context = context;
	}

	public final void show() {
		// Uses LENGTH_LONG, unlike the short toasts of BackupHandler.
		Toast.makeText(context, R.string.fatal_error, Toast.LENGTH_LONG).show();
	}
}
