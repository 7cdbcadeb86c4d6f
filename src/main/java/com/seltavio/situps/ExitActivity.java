/*
 * Shown after a training ends: it sets a progress bar from the last stored record, offers the
 * reminder dialog once, and shows an interstitial through AdMobActivity. Back leads to
 * ChartActivity, and leaving refreshes the app widget.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.AutoBgButton;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public class ExitActivity extends LanguageActivity
{

	private Button recordButton;
	/**
	 * Target of the last record of any type; 0 when there is none.
	 */
	private int progressValue;
	private ProgressBar progressBar;
	View.OnClickListener recordClickListener = new RecordClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFormat(android.graphics.PixelFormat.RGBA_8888);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.exit);
		if (contentFailed)
			return;

		recordButton = (Button) findViewById(R.id.exit_btn_record);
		progressBar = (ProgressBar) findViewById(R.id.progress01);
		recordButton.setOnClickListener(recordClickListener);

		int stage = 0;
		SitUpsDatabase.getInstance();
		// Unlike the other screens this reads the last record of any type, and stage takes the
		// record's num rather than its level.
		WorkoutRecord record = SitUpsDatabase.getLastRecord(this);
		if (record != null)
		{
			progressValue = record.getTarget();
			stage = record.getNum();
		}
		// Progress is 100 when the target is a nonzero multiple of 3 and the level is at most
		// target / 3, e.g. target 6 with level 2; 25 for a multiple of 3 with nonzero num;
		// otherwise 33 per step, e.g. target 7 gives 33.
		if (progressValue != 0 && progressValue % 3 == 0 && SettingsPrefs.getLevel(this, 1) <= (progressValue / 3))
			progressBar.setProgress(100);
		else if (progressValue % 3 == 0 && stage != 0)
			progressBar.setProgress(25);
		else
			progressBar.setProgress((progressValue % 3) * 33);
		// The first finished training offers the reminder, while it is off.
		if (SitUpsDatabase.getAlarmSettings(this).getTurnOn() == 0 && SettingsPrefs.isFirstFinish(this))
		{
			// The flag is cleared before the dialog shows, so the offer appears only once.
			SettingsPrefs.clearFirstFinish(this);
			showAlarmDialog();
		}
		// Without an AdMobActivity instance one is started; otherwise its interstitial is shown.
		if (AdMobActivity.instance == null)
			AdMobActivity.startWithRestart(this);
		else
			AdMobActivity.instance.showInterstitialAd();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// finish runs before startActivity, so this screen does not stay below the chart.
			Intent intent = new Intent(this, ChartActivity.class); // 回到条形图
			finish();
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		AppWidgetManager wManager = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, wManager);
		super.onDestroy();
	}

	public final void showAlarmDialog()
	{
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		showDialogWithAds(dialog);
		dialog.getWindow().setContentView(R.layout.alamr_dialog);
		AutoBgButton yes = (AutoBgButton) dialog.findViewById(R.id.yes);
		yes.setOnClickListener(new AlarmYesListener(this, dialog));
		AutoBgButton no = (AutoBgButton) dialog.findViewById(R.id.no);
		no.setOnClickListener(new AlarmNoListener(this, dialog));
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AnalyticsTracker.sendScreenView(this, "ExitActivity");
	}

	@Override
	public final void initAds()
	{
		adController.init(com.seltavio.ads.AdConfig.EXIT_PRIMARY, com.seltavio.ads.AdConfig.EXIT_SECONDARY);
	}
}
