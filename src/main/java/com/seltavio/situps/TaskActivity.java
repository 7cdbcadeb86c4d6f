/*
 * Asks how a finished or aborted training day felt and records the answer. On creation it stamps
 * the end time and saves a backup session before the layout is set, so this happens even when the
 * content fails. The count comes from the last training record. The easy, right and hard listeners
 * call moveOn. moveOn writes the next training record, which RestActivity and TestActivity read
 * back, and opens either the congratulations screen or the exit screen. An aborted session hides
 * the easy button and leaves it without a listener.
 */
package com.seltavio.situps;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.seltavio.ads.AdIds;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.situps.model.WorkoutSession;
import com.seltavio.situps.sync.SyncManager;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Calendar;

public class TaskActivity extends LanguageActivity {
	int taskCount;
	int taskTotal;
	private boolean abort;
	private Button easyButton;
	private Button rightButton;
	private Button hardButton;
	private com.seltavio.common.GoogleFitManager fitManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Set first, so the backup session below carries this end time.
		SettingsPrefs.setWorkEndTime(this, Calendar.getInstance()
				.getTimeInMillis());

		WorkoutSession ws = new WorkoutSession();
		ws.setStartTime(SettingsPrefs.getWorkStartTime(this));
		ws.setEndTime(SettingsPrefs.getWorkEndTime(this));
		SitUpsDatabase.getInstance();
		WorkoutRecord r = SitUpsDatabase.getLastRecordOfType(this, RecordType.TRAINING);
		if (r != null)
			ws.setCount(r.getNum());
		
		SitUpsDatabase.getInstance();
		SitUpsDatabase.insertBackupRecord(this, ws);
		this.setContentView(R.layout.task);
		if(contentFailed) return;
		// Aborted sessions cannot answer easy.
		abort = getIntent().getBooleanExtra("Abort", false);
		easyButton = (Button) findViewById(R.id.task_btn_easy);
		if (abort)
			easyButton.setVisibility(Button.INVISIBLE);
		rightButton = (Button) findViewById(R.id.task_btn_right);
		hardButton = (Button) findViewById(R.id.task_btn_hard);
		if (!abort)
			easyButton.setOnClickListener(easyClickListener);
		rightButton.setOnClickListener(rightClickListener);
		hardButton.setOnClickListener(hardClickListener);

		// Connects only with sync on and a network. Otherwise fitManager stays null, which
		// onActivityResult checks.
		if (SettingsPrefs.isSyncGoogleFit(this)
				&& com.seltavio.common.NetworkUtils.isAvailable(this)) {
			fitManager = SyncManager.getInstance().getFitManager(this, false);
			fitManager.connect();
		}

	}

	@Override
	protected void onDestroy() {
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, mgr);
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	View.OnClickListener easyClickListener = new TaskEasyListener(this);
	View.OnClickListener rightClickListener = new TaskRightListener(this);
	View.OnClickListener hardClickListener = new TaskHardListener(this);

	/**
	 * Stores the next plan row as a training record: the stage goes up one for easy (step 1) and
	 * down one for hard (step -1), within 0 to 2. A finished workout moves on to the next day, an
	 * aborted one keeps its day. The last day of level 6 is kept; there the answer also moves the
	 * random count its rows add, and finishing it leads to CongratulationsActivity.
	 */
	static void moveOn(TaskActivity activity, int step) {
		// With no training record, the plan starts at position 0 and stage 0.
		int position = 0;
		int stage = 0;
		SitUpsDatabase.getInstance();
		WorkoutRecord r = SitUpsDatabase.getLastRecordOfType(activity, RecordType.TRAINING);
		if (r != null) {
			position = r.getTarget();
			stage = r.getLevel();
		}
		// For example, stage 2 with easy stays 2, and stage 0 with hard stays 0.
		stage = Math.max(0, Math.min(2, stage + step));
		// The last index of intervalSeconds, the same array that RestActivity reads by position.
		boolean lastDay = position == WorkoutPlan.intervalSeconds.length - 1;
		// A right answer (step 0) leaves the random count unchanged.
		if (lastDay && step != 0)
			SettingsPrefs.adjustRandomCount(activity, step > 0);
		if (!activity.abort && !lastDay)
			position++;
		Calendar now = Calendar.getInstance();
		// Position is stored as the target and stage as the level, with a 1-based month and a
		// count of 0.
		SitUpsDatabase.insertRecord(activity, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), position, stage, 0, RecordType.TRAINING.getCode());
		Intent intent;
		if (lastDay && !activity.abort)
			intent = new Intent(activity, CongratulationsActivity.class);
		else
			intent = new Intent(activity, ExitActivity.class);
		// This screen is finished before the next one is started, so it does not stay on the back
		// stack.
		activity.finish();
		activity.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1000 is handed to the fit helper only when onCreate connected one.
		if (requestCode != 1000) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			if (this.fitManager != null)
				this.fitManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.sendScreenView(TaskActivity.this,
				"TaskActivity");

	}

	@Override
	public final void initAds() {
		// Registers this screen's two ad ids.
		adController.init(AdIds.TASK_PRIMARY, AdIds.TASK_SECONDARY);
	}
}
