/*
 * Callbacks for Google Fit connection state and session sync results.
 */
package com.seltavio.common;

public abstract interface GoogleFitListener {
	public abstract void onFitConnected();
	public abstract void onFitConnectionFailed();
	
	public abstract void onSyncSucceeded();
	public abstract void onSyncFailed();
}
