/*
 * Shows the rest pause between sets of a training day, then counts it down. The last training
 * record's target and level pick a row of the workout plan. The row fills the set views, with its
 * last entry shown as the total, and the current set is highlighted. The remaining seconds live in
 * SettingsPrefs rather than a field: onCreate seeds them, each onTick decrements the stored value,
 * and onResume re-reads it. If the screen is stopped while finishing is still true, a background
 * flag makes zero post a notification instead of updating the screen.
 */
package com.seltavio.situps;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.ads.AdIds;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public class RestActivity extends LanguageActivity implements RestListener {
	private Button continueButton;
	private TextView timeText;
	/**
	 * Slots 0 to 11 hold set counts and slot 12 holds the row total, so a plan row may have at
	 * most 13 entries.
	 */
	private TextView[] numberViews = new TextView[13];
	private WorkoutPlan workoutTable = null;
	/**
	 * Only holds the starting value; onTick works on the stored count instead.
	 */
	private int count;// seconds
	private RestTimer restTimer;
	/**
	 * Both stay 0 when no training record exists, which selects the first plan row.
	 */
	private int phase;
	private int progress;
	/**
	 * Zero-based index of the set to highlight, one less than the stored repeat number.
	 */
	private int highlightIndex;
	/**
	 * True means a stop sends the timer to the background. False means the screen is being left on
	 * purpose, so onStop stops the timer.
	 */
	boolean finishing = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.rest);
		// With no content, the views and timer stay null, so every later lifecycle method checks
		// contentFailed as well.
		if (contentFailed)
			return;
		restTimer = new RestTimer(this);
		continueButton = (Button) findViewById(R.id.rest_btn_continue);
		numberViews[0] = (TextView) findViewById(R.id.num1);
		numberViews[1] = (TextView) findViewById(R.id.num2);
		numberViews[2] = (TextView) findViewById(R.id.num3);
		numberViews[3] = (TextView) findViewById(R.id.num4);
		numberViews[4] = (TextView) findViewById(R.id.num5);
		numberViews[5] = (TextView) findViewById(R.id.num6);
		numberViews[6] = (TextView) findViewById(R.id.num7);
		numberViews[7] = (TextView) findViewById(R.id.num8);
		numberViews[8] = (TextView) findViewById(R.id.num9);
		numberViews[9] = (TextView) findViewById(R.id.num10);
		numberViews[10] = (TextView) findViewById(R.id.num11);
		numberViews[11] = (TextView) findViewById(R.id.num12);
		numberViews[12] = (TextView) findViewById(R.id.rest_total);
		timeText = (TextView) findViewById(R.id.time);
		continueButton.setOnClickListener(continueClickListener);
		workoutTable = new WorkoutPlan(this);
		highlightIndex = SettingsPrefs.getRepeat(this) - 1;
		SitUpsDatabase.getInstance();
		WorkoutRecord lastTraining = SitUpsDatabase.getLastRecordOfType(this,
				RecordType.TRAINING);
		if (lastTraining != null) {
			progress = lastTraining.getTarget();
			phase = lastTraining.getLevel();
		}
		// Row index is progress / 3 % 6 * 9 + progress % 3 + phase * 3. For example, progress 4
		// and phase 1 give 1 * 9 + 1 + 3 = row 13. The row's last element is the total.
		numberViews[12].setText(""
				+ workoutTable.table[progress / 3 % 6 * 9 + progress % 3
						+ phase * 3][workoutTable.table[progress / 3 % 6 * 9
						+ progress % 3 + phase * 3].length - 1]);
		// Every row entry except the last total is shown as a set.
		for (int i = 0; i < workoutTable.table[progress / 3 % 6 * 9 + progress
				% 3 + phase * 3].length - 1; i++) {
			numberViews[i].setBackgroundResource(R.drawable.bg_sets_gray);
			numberViews[i].setText(workoutTable.table[progress / 3 % 6 * 9
					+ progress % 3 + phase * 3][i]
					+ "");
			if (i == highlightIndex) {
				numberViews[i].setTextColor(Color.rgb(44, 42, 36));
				numberViews[i].setBackgroundResource(R.drawable.bg_sets_light);

			} else {
				numberViews[i].setTextColor(0xFF00D2FF);
				numberViews[i].setBackgroundResource(R.drawable.bg_sets_gray);
			}
		}
		// intervalSeconds is indexed by the plan position, so progress must stay below its length.
		count = WorkoutPlan.intervalSeconds[progress];

		timeText.setText(count + "");
		// Stored so that onTick and onResume count from the same value.
		SettingsPrefs.setTimeCount(this, count);
		restTimer.start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Cleared before leaving, so onStop stops the timer instead of flagging the
			// background.
			finishing = false;
			Intent i = new Intent(this, DoActivity.class);
			startActivity(i);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(contentFailed) return;
		continueButton.setClickable(true);
		// Back in the foreground: ticks update the screen again, and notification 1 from a
		// background finish is removed.
		SettingsPrefs.setBackground(this, false);
		NotificationManager mNM = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNM.cancel(1);
		// The count may have advanced while the screen was hidden, so the stored value is shown.
		timeText.setText(SettingsPrefs.getTimeCount(this) + "");

	}

	@Override
	protected void onStop() {
		super.onStop();
		if(contentFailed) return;
		if (finishing) {
			SettingsPrefs.setBackground(this, true);
		} else {
			restTimer.stop();

		}
	}

	@Override
	protected void onDestroy() {
		// The timer exists only when the content loaded.
		if (!contentFailed)
			restTimer.stop();
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, mgr);
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.sendScreenView(this, "RestActivity");
	}

	private void refreshCount() {
		// While in the background nothing is drawn. At zero, sound 14 plays if sound is enabled.
		if (!SettingsPrefs.isBackground(this)) {
			int count = SettingsPrefs.getTimeCount(this);
			timeText.setText(count + "");
			if (count == 0 && SettingsPrefs.isSoundOn(this)) {
				SoundPlayer.getInstance(getApplicationContext()).play(14, 1f);
			}
		}
	}

	@Override
	public final void onTick() {

		// Reads, decrements and stores the shared count, so a tick changes the same value that
		// onResume shows.
		int count = SettingsPrefs.getTimeCount(this);
		count = count-1;
		SettingsPrefs.setTimeCount(this, count);

		if (count == 0) {
			restTimer.stop();
			// A background finish posts notification 1 and returns early, so refreshCount and its
			// sound are skipped.
			if (SettingsPrefs.isBackground(this)) {
				Notification notification = new Notification();
				notification.icon = R.drawable.icon_workoutnow;
				notification.when = System.currentTimeMillis();
				notification.flags = Notification.FLAG_AUTO_CANCEL
						| Notification.FLAG_ONLY_ALERT_ONCE;
				if (SettingsPrefs.isSoundOn(this))
					notification.sound = Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.gotit);

				// In the message the entry at index repeatcount is bracketed. For example, repeat
				// 2 with a row starting 10, 12, 15 reads "10 12 (15) …". The total is left out.
				int repeatcount = SettingsPrefs.getRepeat(this);
				SitUpsDatabase.getInstance();
				WorkoutRecord lastTraining = SitUpsDatabase.getLastRecordOfType(this,
						RecordType.TRAINING);
				int progress = 0;
				int phase = 0;
				if (lastTraining != null) {
					progress = lastTraining.getTarget();
					phase = lastTraining.getLevel();
				}
				int[][] wtable = new WorkoutPlan(this).table;
				// Same row formula as onCreate, with its terms in another order.
				int[] arr = wtable[phase * 3 + progress / 3 % 6 * 9 + progress
						% 3];
				StringBuilder msg = new StringBuilder();
				for (int i = 0; i < arr.length - 1; i++) {

					if (i == repeatcount) {
						msg.append("(");
						msg.append(arr[i]);
						msg.append(")");
					} else {
						msg.append(arr[i]);
					}
					msg.append(" ");
				}
				notification.tickerText = msg.toString();
				Intent notificationIntent = new Intent(this, RestActivity.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this,
						0, notificationIntent, 0);
				// The legacy Notification only collects the values; the builder makes the
				// notification that is posted.
				notification = new NotificationCompat.Builder(this).setSmallIcon(notification.icon)
						.setWhen(notification.when).setAutoCancel(true).setOnlyAlertOnce(true)
						.setSound(notification.sound).setTicker(notification.tickerText)
						.setContentTitle(getString(R.string.app_name))
						.setContentText(msg.toString()).setContentIntent(contentIntent).build();
				NotificationManager mNM = (NotificationManager) this
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// Id 1 matches the cancel in onResume.
				mNM.notify(1, notification);
				return;
			}
			// Foreground finish: shows 0 and plays the end sound.
			refreshCount();

		} else {
			refreshCount();
		}

	}

	View.OnClickListener continueClickListener = new RestDoneListener(this);

	// Leaving on purpose: the rest timer is stopped instead of being kept for the background notice.
	static void clearFinishing(RestActivity activity) {
		activity.finishing = false;
	}

	@Override
	public final void initAds() {
		// Registers this screen's two ad ids.
		adController.init(AdIds.REST_PRIMARY, AdIds.REST_SECONDARY);
	}
}
