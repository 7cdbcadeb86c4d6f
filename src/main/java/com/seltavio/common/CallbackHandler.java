/*
 * Carries Google Fit sync results from a worker thread to the manager's listener on the thread
 * that owns this handler.
 */
package com.seltavio.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class CallbackHandler extends Handler {
	static final int MSG_SYNC_SUCCEED        = 0x1;
	static final int MSG_SYNC_FAILED         = 0x2;
	
	/**
	 * Held weakly, so a pending message does not keep the manager alive, and once the manager is
	 * collected the message is dropped.
	 */
	private WeakReference<GoogleFitManager> managerRef;

	public CallbackHandler(GoogleFitManager manager) {
		managerRef = new WeakReference<GoogleFitManager>(manager);
	}

	@Override
	public final void handleMessage(Message msg) {
		GoogleFitManager manager = managerRef.get();
		if (manager != null) {
			// Any other message code is ignored, as is a null listener.
			switch (msg.what) {
			case MSG_SYNC_SUCCEED:
				if (null != manager.listener) {
					manager.listener.onSyncSucceeded();
				}
				break;
			
			case MSG_SYNC_FAILED:
				if (null != manager.listener) {
					manager.listener.onSyncFailed();
				}
				break;
			}
		}
	}
}
