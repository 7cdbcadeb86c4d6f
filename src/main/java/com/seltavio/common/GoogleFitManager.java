/*
 * Connects a GoogleApiClient with the Fitness API and activity-write scope, and uploads workouts
 * as Fitness sessions. resolveRequestCode records what a connection is for: connect sets 1000 and
 * syncSessions sets 1001. onConnected starts a sync only for 1001, so a sync requested while
 * disconnected resumes once the client connects. A failure that has a resolution starts it once,
 * and the host Activity must forward onActivityResult so the result can reconnect the client. Sync
 * work runs on a new thread and reports back through the CallbackHandler.
 */
package com.seltavio.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.seltavio.situps.utils.SettingsPrefs;

public final class GoogleFitManager implements ConnectionCallbacks,
		OnConnectionFailedListener {
	static String logTag = "GoogleFitManager";
	
	GoogleApiClient client;
	Context context;
	GoogleFitListener listener;

	static String sessionName = "Sit Ups";

	/**
	 * Also the request code used for resolution and error dialogs, and onActivityResult handles
	 * only results whose code matches it.
	 */
	private int resolveRequestCode = 1000;
	/**
	 * Set while a resolution activity is open so repeated onConnectionFailed calls do not start
	 * another. It is cleared by onActivityResult and connectWithCode.
	 */
	private boolean resolving = false;

	/**
	 * Created when the manager is constructed, so it is bound to that thread's Looper and results
	 * are delivered there.
	 */
	final CallbackHandler handler = new CallbackHandler(this);

	public GoogleFitManager(Context context, GoogleFitListener listener) {
		this.context = context;
		this.listener = listener;

		client = new GoogleApiClient.Builder(context)
				.addApi(Fitness.API)
				.addScope(
						new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
	}

	/**
	 * Clears resolving so this fresh attempt can start a resolution again.
	 */
	private void connectWithCode(int requestCode) {
		resolving = false;
		resolveRequestCode = requestCode;

		client.connect();
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public void disconnect() {
		if (isConnected()) {
			client.disconnect();
		}
	}

	private boolean isConnected() {
		return client.isConnected();
	}

	/**
	 * Returns false when Play services are unavailable, after showing the recoverable-error dialog
	 * or, for a non-recoverable status, a long toast.
	 */
	private boolean checkPlayServices() {
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(context);
		if (status != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
				showErrorDialog(status);
			} else {
				Toast.makeText(context, "This device is not supported.",
						Toast.LENGTH_LONG).show();
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Shown only when the context is an Activity, and any Throwable while showing it is ignored,
	 * so callers get no signal either way.
	 */
	public void showErrorDialog(int errorCode) {
		if (context instanceof Activity) {
			try {
				GooglePlayServicesUtil
						.getErrorDialog(errorCode, (Activity) context,
								resolveRequestCode).show();
			} catch (Throwable t) {
				// the dialog could not be shown; ignore
			}
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.e(logTag, result.getErrorCode() + "");
		// Without a resolution, the attempt ends and the listener is told it failed.
		if (!result.hasResolution()) {
			showErrorDialog(result.getErrorCode());

			if (null != listener)
				listener.onFitConnectionFailed();

		} else if (!resolving) {
			// With a non-Activity context, a resolvable failure is neither resolved nor reported.
			if (context instanceof Activity) {
				try {
					resolving = true;
					result.startResolutionForResult((Activity) context,
							resolveRequestCode);
				} catch (SendIntentException e) {
					// If the resolution intent cannot be sent, the client tries to connect again.
					client.connect();
				}
			}
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.e(logTag, "Connection Succeed!");
		if (null != listener) {
			listener.onFitConnected();
		}
		// Only a connection started by syncSessions continues into a sync.
		if (resolveRequestCode == 1001) {
			Log.e(logTag, "Begain sync");
			syncSessions();
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.e(logTag, "Connection Failed!");
		// A suspension is reported as a connection failure.
		if (null != listener) {
			listener.onFitConnectionFailed();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == resolveRequestCode) {
			resolving = false;
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					// On success, the chosen account name under the authAccount extra, if present,
					// is saved in SettingsPrefs.
					if (extras != null && extras.containsKey("authAccount")) {
						String email = extras.getString("authAccount");
						SettingsPrefs.setGoogleAccount(context, email);
					}
				}
				if (!client.isConnecting() && !client.isConnected()) {
					client.connect();
				}
			} else {
				// A cancelled or failed resolution is reported as a connection failure, even when
				// syncSessions started the attempt.
				if (null != listener)
					listener.onFitConnectionFailed();
			}
		}
	}

        public void connect() {
        // Resetting to 1000 first means a later onConnected will not start a sync. When the client
        // is already connected nothing is called, so onFitConnected does not fire again.
        resolveRequestCode = 1000;
        if (!checkPlayServices()) {
            Log.e(logTag, "Google drive service is not available.");
            if (null != listener) {
                listener.onFitConnectionFailed();
            }

        } else if (!isConnected()) {
            connectWithCode(resolveRequestCode);

        }
    }

	public void syncSessions() {
		resolveRequestCode = 1001;
		if (!checkPlayServices()) {
			Log.e(logTag, "Google drive service is not available.");
			if (null != listener) {
				listener.onSyncFailed();
			}

		} else if (!isConnected()) {
			// When not yet connected, onConnected later sees 1001 and calls syncSessions again,
			// which then takes the last branch.
			connectWithCode(resolveRequestCode);

		} else {
			// The insert waits on each session in turn, so it runs on its own thread.
			new Thread(new SessionInsertRunnable(this)).start();
		}
	}
}
