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
import com.seltavio.situps.model.WorkSession;
import com.seltavio.situps.sync.SyncManager;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Calendar;

/**
 * Shown after a training session. Asks how hard it was, and saves the session as a backup record
 * on creation.
 */
public class TaskActivity extends LanguageActivity {
	int taskCount;
	int taskTotal;
	private boolean abort;
	private Button easyButton;
	private Button rightButton;
	private Button hardButton;
	private com.seltavio.common.GoogleFitManager adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The end time must be stored before the session below reads it back.
		SettingsPrefs.setWorkEndTime(this, Calendar.getInstance()
				.getTimeInMillis());

		WorkSession ws = new WorkSession();
		ws.setStartTime(SettingsPrefs.getWorkStartTime(this));
		ws.setEndTime(SettingsPrefs.getWorkEndTime(this));
		DataManager.getInstance();
		WorkoutRecord r = DataManager.getLastRecordOfType(this, RecordType.TRAINING);
		// Count stays at its default when there is no training record.
		if (r != null)
			ws.setCount(r.getDaysAdvanced());
		
		DataManager.getInstance();
		DataManager.insertBackupRecord(this, ws);
		this.setContentView(R.layout.task);
		if(contentFailed) return;
		abort = getIntent().getBooleanExtra("Abort", false);
		easyButton = (Button) findViewById(R.id.task_btn_easy);
		// On abort the easy choice is hidden and gets no listener, so only right and hard remain.
		if (abort)
			easyButton.setVisibility(Button.INVISIBLE);
		rightButton = (Button) findViewById(R.id.task_btn_right);
		hardButton = (Button) findViewById(R.id.task_btn_hard);
		if (!abort)
			easyButton.setOnClickListener(easyClickListener);
		rightButton.setOnClickListener(rightClickListener);
		hardButton.setOnClickListener(hardClickListener);

		// Connects only with sync on and a network. Otherwise adHelper stays null, which
		// onActivityResult checks.
		if (SettingsPrefs.isSyncGoogleFit(this)
				&& com.seltavio.common.NetworkUtils.isAvailable(this)) {
			adHelper = SyncManager.getInstance().getDialog(this, false);
			adHelper.connect();
		}

	}

	@Override
	protected void onDestroy() {
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.updateWidgets(this, mgr);
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed so a difficulty must be chosen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	View.OnClickListener easyClickListener = new TaskEasyListener(this);
	View.OnClickListener rightClickListener = new TaskRightListener(this);
	View.OnClickListener hardClickListener = new TaskHardListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 1000) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			if (this.adHelper != null)
				this.adHelper.onActivityResult(requestCode, resultCode, data);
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
		adManager.init(AdIds.TASK_PRIMARY, AdIds.TASK_SECONDARY);
	}
}
