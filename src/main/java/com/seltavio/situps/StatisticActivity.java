/*
 * Shows the outcome of a practice session: the session total is the saved count plus the temporary
 * count from the intent. The screen also shows calories at 0.18 per repetition, the average per
 * active day, and today's total against the stored daily record, with the three values drawn in a
 * chart. The database totals have the last practice record's count subtracted, and totalCount is
 * then added in its place. Increase and reduce listeners change totalCount and call refreshViews
 * to redraw. The static helpers give listeners fit sync, backup saving and ads. Back is consumed
 * and does nothing.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.ads.AdIds;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.AutoBgButton;
import com.seltavio.common.ErrorReporter;
import com.seltavio.common.GoogleFitManager;
import com.seltavio.situps.model.WorkoutSession;
import com.seltavio.situps.sync.SyncManager;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StatisticActivity extends LanguageActivity {

	/**
	 * Flags read from the intent. newRecord opens the dialog, and newDayRecord makes refreshViews
	 * compare against the backup record.
	 */
	boolean newRecord, newDayRecord;
	private int savedCount, tempCount;
	private Button increaseButton;
	private Button reduceButton;
	private Button recordButton;
	TextView countText;
	TextView kcalText;
	TextView averageText;
	TextView currentText;
	TextView recordText;
	ChartView chartView;
	/**
	 * Session total that the listeners change; each view value is derived from it.
	 */
	int totalCount;
	float kcal;
	GoogleFitManager fitManager;
	/**
	 * onCreate leaves this at 1 or more, which the divisions in refreshViews rely on.
	 */
	long activeDays = 0;
	/**
	 * Database total minus the last practice record's count.
	 */
	int previousCount = 0;
	private long averagePerDay = 0;
	/**
	 * Today's database total minus the last practice record's count.
	 */
	int previousTodayCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Recorded before the layout, so saveBackupRecord has an end time even when the content
		// fails.
		SettingsPrefs.setWorkEndTime(this, Calendar.getInstance()
				.getTimeInMillis());
		this.setContentView(R.layout.statistic);
		if (contentFailed)
			return;
		newRecord = getIntent().getBooleanExtra("NewRecord", false);
		newDayRecord = getIntent().getBooleanExtra("NewDayRecord", false);

		savedCount = getIntent().getIntExtra("Count", 0);
		tempCount = getIntent().getIntExtra("TempCount", 0);
		increaseButton = (Button) findViewById(R.id.increase);
		reduceButton = (Button) findViewById(R.id.reduce);
		recordButton = (Button) findViewById(R.id.statistic_btn_record);
		chartView = (ChartView) findViewById(R.id.statistic_chartview);
		countText = (TextView) findViewById(R.id.count);
		kcalText = (TextView) findViewById(R.id.KCal);
		averageText = (TextView) findViewById(R.id.statistic_average);
		currentText = (TextView) findViewById(R.id.statistic_current);
		recordText = (TextView) findViewById(R.id.statistic_record);
		increaseButton.setOnClickListener(increaseClickListener);
		reduceButton.setOnClickListener(reduceClickListener);
		recordButton.setOnClickListener(recordClickListener);
		totalCount = savedCount + tempCount;
		countText.setText(totalCount + "");
		kcal = totalCount * 0.18f;
		// The float goes through its string form before rounding half up to two places. For
		// example, 37 repetitions give 6.66.
		BigDecimal kcalbd =  new BigDecimal(kcal+"").setScale(2, BigDecimal.ROUND_HALF_UP); 
		kcalText.setText(kcalbd+"");
		// Average per day
		SitUpsDatabase.getInstance();
		WorkoutRecord firstRecord = SitUpsDatabase.getFirstRecord(this);
		SitUpsDatabase.getInstance();
		WorkoutRecord lastPractice = SitUpsDatabase.getLastRecordOfType(this,
				RecordType.PRACTICE);
		// With no records yet, one day is assumed and the average equals this session.
		if (firstRecord == null) {
			activeDays = 1;
			previousCount = 0;
			averagePerDay = totalCount;
		} else {
			Date firstDate, now;

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// The first record's year, month and day are joined as year-month-day.
			String firstDay = firstRecord.getYear() + "-" + firstRecord.getMonth() + "-" + firstRecord.getDay();
			String today;
			now = new Date();
			// Today is formatted and parsed back so that both dates sit at the start of their day.
			today = df.format(now);
			try {
				firstDate = df.parse(firstDay);
				Date nowDate = df.parse(today);
				// Inclusive day count: a first record three days before today gives 4. The hours
				// are rounded to whole days, so a daylight-saving hour loses no day.
				activeDays = (Math.abs(nowDate.getTime() - firstDate.getTime())
						/ 1000 / 60 / 60 + 12) / 24 + 1;
			} catch (ParseException e) {
				// A parse failure falls back to a single day and is reported.
				activeDays = 1;
				ErrorReporter.report(e);
				e.printStackTrace();
			}
			SitUpsDatabase.getInstance();
			previousCount = SitUpsDatabase.getTotalNum(this)
					- (lastPractice == null ? 0 : lastPractice.getNum());
			if (activeDays == 0)
				averagePerDay = 0;
			else
				averagePerDay = (previousCount + totalCount) / activeDays;

		}
		averageText.setText(averagePerDay + "");
		currentText.setText(totalCount + "");
		Date date = new Date();
		SitUpsDatabase.getInstance();
		// Date counts years from 1900 and months from 0, so both are shifted to a calendar year
		// and a 1-based month.
		previousTodayCount = SitUpsDatabase.getDailyTotal(this, date.getYear() + 1900,
				date.getMonth() + 1, date.getDate())
				- (lastPractice != null ? lastPractice.getNum() : 0);
		// Shows whichever is higher, today's running sum or the stored record. For example, 30
		// earlier plus 25 now against a record of 50 shows 55.
		if ((previousTodayCount + totalCount) > SettingsPrefs.getTodayRecord(this)) {
			recordText.setText((previousTodayCount + totalCount) + "");
			chartView.setValues((int) averagePerDay, totalCount, (previousTodayCount
					+ totalCount));
		} else {
			recordText.setText(SettingsPrefs.getTodayRecord(this) + "");
			chartView.setValues((int) averagePerDay, totalCount,
					SettingsPrefs.getTodayRecord(this));
		}
		if (newRecord) {
			AlertDialog recordDialog = new AlertDialog.Builder(this).create();
			// The dialog is shown first, and its layout and buttons are set on the shown window.
			showDialogWithAds(recordDialog);
			Window wdw = recordDialog.getWindow();
			wdw.setContentView(R.layout.newrecord);
			AutoBgButton cancelButton = (AutoBgButton) recordDialog
					.findViewById(R.id.newrecord_cancel);
			cancelButton
					.setOnClickListener(new NewRecordCancelListener(this, recordDialog));
			AutoBgButton shareButton = (AutoBgButton) recordDialog
					.findViewById(R.id.newrecord_share);
			shareButton
					.setOnClickListener(new NewRecordShareListener(this, recordDialog));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is swallowed.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	View.OnClickListener increaseClickListener = new StatIncreaseListener(this);
	View.OnClickListener reduceClickListener = new StatReduceListener(this);
	View.OnClickListener recordClickListener = new StatRecordListener(this);

	@Override
	protected void onDestroy() {
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, mgr);
		super.onDestroy();

	}

	static void startFitSync(StatisticActivity activity) {
		// Kept in the field so onActivityResult can forward the fit helper's result.
		activity.fitManager = SyncManager.getInstance().getFitManager(activity, false);
		activity.fitManager.connect();
	}

	static void saveBackupRecord(StatisticActivity activity) {
		// The session span comes from the stored start and end times; the count comes from the
		// last practice record, if any.
		WorkoutSession ws = new WorkoutSession();
		ws.setStartTime(SettingsPrefs.getWorkStartTime(activity));
		ws.setEndTime(SettingsPrefs.getWorkEndTime(activity));
		SitUpsDatabase.getInstance();
		WorkoutRecord lastPractice = SitUpsDatabase.getLastRecordOfType(activity, RecordType.PRACTICE);
		if (lastPractice != null)
			ws.setCount(lastPractice.getNum());
		SitUpsDatabase.getInstance();
		SitUpsDatabase.insertBackupRecord(activity, ws);
	}

	// Redraws count, calories, average and record after the count was changed.
	static void refreshViews(StatisticActivity activity) {
		activity.countText.setText(activity.totalCount + "");
		activity.kcal = activity.totalCount * 0.18f;
		BigDecimal kcalbd = new BigDecimal(activity.kcal + "").setScale(2, BigDecimal.ROUND_HALF_UP);
		activity.kcalText.setText(kcalbd + "");
		activity.currentText.setText(activity.totalCount + "");
		// The average is the same in all branches. Only the record value changes: today's sum if
		// it beats the stored record, then the backup record when newDayRecord is set, otherwise
		// the stored record.
		if ((activity.previousTodayCount + activity.totalCount) > SettingsPrefs.getTodayRecord(activity)) {
			activity.recordText.setText((activity.previousTodayCount + activity.totalCount) + "");
			activity.averageText.setText((activity.previousCount + activity.totalCount) / activity.activeDays + "");
			activity.chartView.setValues((activity.previousCount + activity.totalCount) / activity.activeDays,
					activity.totalCount, activity.previousTodayCount + activity.totalCount);
		} else if (activity.newDayRecord) {
			// Same comparison as above, against the backup record instead.
			if ((activity.previousTodayCount + activity.totalCount) > SettingsPrefs.getTodayRecordBackup(activity)) {
				activity.recordText.setText((activity.previousTodayCount + activity.totalCount) + "");
				activity.averageText.setText((activity.previousCount + activity.totalCount) / activity.activeDays + "");
				activity.chartView.setValues((activity.previousCount + activity.totalCount) / activity.activeDays,
						activity.totalCount, activity.previousTodayCount + activity.totalCount);
			} else {
				activity.recordText.setText(SettingsPrefs.getTodayRecordBackup(activity) + "");
				activity.averageText.setText((activity.previousCount + activity.totalCount) / activity.activeDays + "");
				activity.chartView.setValues((activity.previousCount + activity.totalCount) / activity.activeDays,
						activity.totalCount, SettingsPrefs.getTodayRecordBackup(activity));
			}
		} else {
			activity.recordText.setText(SettingsPrefs.getTodayRecord(activity) + "");
			activity.averageText.setText((activity.previousCount + activity.totalCount) / activity.activeDays + "");
			activity.chartView.setValues((activity.previousCount + activity.totalCount) / activity.activeDays,
					activity.totalCount, SettingsPrefs.getTodayRecord(activity));
		}
	}

	public final void showConfirmDialog() {
		// Yes and No each get a listener that also receives the dialog.
		AlertDialog exitDialog = new AlertDialog.Builder(this).create();
		showDialogWithAds(exitDialog);
		Window wdw = exitDialog.getWindow();
		wdw.setContentView(R.layout.alamr_dialog);
		AutoBgButton yesButton = (AutoBgButton) exitDialog
				.findViewById(R.id.yes);
		yesButton.setOnClickListener(new AlarmYesListener(this, exitDialog));
		AutoBgButton noButton = (AutoBgButton) exitDialog.findViewById(R.id.no);
		noButton.setOnClickListener(new AlarmNoListener(this, exitDialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1000 is the fit helper's request. fitManager is null until startFitSync has run.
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
		AnalyticsTracker.sendScreenView(this, "StatisticActivity");
	}

	static void showAd(StatisticActivity activity) {
		// With no interstitial loaded yet, AdMobActivity is started instead.
		if (AdMobActivity.interstitialAd == null) {
			AdMobActivity.startWithRestart(activity);
		} else {
			AdMobActivity.interstitialAd.show();
		}
	}

	@Override
	public final void initAds() {
		// Registers this screen's two ad ids.
		adController.init(AdIds.STATISTIC_PRIMARY, AdIds.STATISTIC_SECONDARY);
	}
}
