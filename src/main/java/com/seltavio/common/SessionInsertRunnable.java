/*
 * Uploads workout records newer than the stored Google Fit sync time as strength-training
 * sessions, one at a time, on a worker thread. After each successful insert, the stored sync time
 * moves to that workout's end, so a failed run resumes after the last uploaded workout. The
 * overall result goes to the manager's CallbackHandler, but an exception calls the listener
 * directly from this thread.
 */
package com.seltavio.common;

import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.seltavio.situps.SitUpsDatabase;
import com.seltavio.situps.model.WorkoutSession;
import com.seltavio.situps.utils.SettingsPrefs;

import java.util.List;
import java.util.concurrent.TimeUnit;

final class SessionInsertRunnable implements Runnable {
	final GoogleFitManager fitManager;

	SessionInsertRunnable(GoogleFitManager manager) {
		this.fitManager = manager;
	}

	@Override
	public final void run() {
		try {
			boolean success = true;
			long syncTime = SettingsPrefs.getGoogleFitSyncTime(fitManager.context); 
			List<WorkoutSession> sessions = SitUpsDatabase.getInstance().getBackupRecords(fitManager.context, syncTime);
			if (sessions != null) for(WorkoutSession workout : sessions) {
				// syncTime moves to each uploaded workout's end, so a workout starting before the
				// previous one ended is skipped. For example, after 1000 to 2000 is sent, a
				// workout starting at 1500 is not sent.
				if(workout.getStartTime() < syncTime) {
					continue;
				}
				Log.e(GoogleFitManager.logTag, workout.toString());
				// The start time, as text, serves as the session identifier.
				Session session = new Session.Builder()
				        .setActivity(FitnessActivities.STRENGTH_TRAINING)
				        .setName(GoogleFitManager.sessionName)
				        .setDescription(GoogleFitManager.sessionName)
				        .setIdentifier(workout.getStartTime() + "")
				        .setStartTime(workout.getStartTime(), TimeUnit.MILLISECONDS)
				        .setEndTime(workout.getEndTime(), TimeUnit.MILLISECONDS)
				        .build();
				
				SessionInsertRequest request = new SessionInsertRequest.Builder()
					    .setSession(session)
					    .build();
				
				PendingResult<Status> pendingResult =
						Fitness.SessionsApi.insertSession(fitManager.client, request);
				
				// Waits up to one minute per insert. The first unsuccessful status stops the loop,
				// leaving the stored sync time at the last success.
				Status status = pendingResult.await(1, TimeUnit.MINUTES);
				if(!status.isSuccess()) {
					success = false;
					break;
				}
				
				syncTime = workout.getEndTime();
				SettingsPrefs.setGoogleFitSyncTime(fitManager.context,  syncTime);
			}
			
			if(success) {
				Log.e(GoogleFitManager.logTag,"Session insert succeed");
				fitManager.handler.sendEmptyMessage(CallbackHandler.MSG_SYNC_SUCCEED);
			} else {
				fitManager.handler.sendEmptyMessage(CallbackHandler.MSG_SYNC_FAILED);
			}
		} catch (Exception e) {
			if(null != fitManager.listener) {
				fitManager.listener.onSyncFailed();
			}
		}
	}
}
