/*
 * Runs one set of a training session: it finds the plan row from the last training record, shows
 * the set goals and the reps left, and counts a rep for each accepted screen press through a
 * Counter. Progress lives in SettingsPrefs, where the set index and the reps already done survive
 * a recreated screen, so onCreate, onResume and finishSet all read or reset those two values. When
 * a set ends, finishSet either moves to RestActivity with the next set index stored, or, after the
 * last set, goNext saves a full record and leaves for the next screen. Quitting part-way goes
 * through savePartialRecord, which stores the reps done so far.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.AutoBgButton;
import com.seltavio.common.FatalErrorNotice;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DoActivity extends LanguageActivity
{
	/**
	 * Start times of the previous and the current press, in milliseconds; on release they are
	 * compared to drop presses that come within 500 ms of the one before.
	 */
	private long prevDownTime;
	private long downTime;
	/**
	 * True between an accepted ACTION_DOWN and its ACTION_UP, so a repeated down or a stray up is
	 * ignored.
	 */
	private boolean isDown;
	private PopupWindow menuPopup;
	/**
	 * Plan stage, read from the last training record's level; together with position it picks the
	 * row of plan.table, and both stay 0 without a record.
	 */
	public int stage;
	/**
	 * Index of the set being done, restored from the stored repeat value so the workout resumes at
	 * the same set after RestActivity.
	 */
	public int currentSet;
	/**
	 * Reps still to do in the current set, that is the goal minus the reps saved in SettingsPrefs;
	 * saveRecord uses it to work out the reps done.
	 */
	public int targetCount;
	public boolean soundOn;
	/**
	 * Full goal of the current set, with no saved reps subtracted.
	 */
	public int currentGoal;
	View menuView;
	Button soundButton;
	TextView countView;
	private AutoBgButton completeButton;
	private AutoBgButton arrowButton;
	private ImageView popupTitle;
	int position;
	private AutoBgButton quitButton;
	private AutoBgButton finishButton;
	private AutoBgButton continueButton;
	/**
	 * Tracks whether menuPopup is on screen; dismissMenu needs menuPopup, which only showMenu
	 * creates, so callers check this first.
	 */
	private boolean menuShowing;
	View.OnClickListener soundClickListener = new DoSoundToggleListener(this);
	View.OnTouchListener soundTouchListener = new DoSoundTouchListener(this);
	/**
	 * Twelve set-goal views plus the total view in the last slot, so a plan row can show at most
	 * twelve sets.
	 */
	private TextView[] numberViews = new TextView[13];
	View.OnClickListener titleClickListener = new DismissMenuClickListener(this);
	Counter counter = null;
	Handler handler = null;
	WorkoutPlan plan = null;
	View.OnClickListener continueClickListener = new ContinueClickListener(this);
	View.OnClickListener quitClickListener = new QuitClickListener(this);
	View.OnClickListener finishClickListener = new FinishClickListener(this);
	View.OnClickListener arrowClickListener = new DoArrowClickListener(this);
	boolean ready = true;
	View.OnClickListener completeClickListener = new ResetIfRunningListener(this);

	/**
	 * Lets the listener classes clear the ready flag; onResume sets it back to true.
	 */
	static void clearReady(DoActivity activity)
	{
		activity.ready = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFormat(android.graphics.PixelFormat.RGBA_8888);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dopush);
		// When the layout failed to load, the rest of setup is skipped and the fields stay null;
		// onResume, onPause and onTouchEvent check contentFailed for the same reason.
		if (contentFailed)
			return;

		soundButton = (Button) findViewById(R.id.sound);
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
		numberViews[12] = (TextView) findViewById(R.id.dopush_total);

		countView = (TextView) findViewById(R.id.count);
		completeButton = (AutoBgButton) findViewById(R.id.dopush_complete);
		arrowButton = (AutoBgButton) findViewById(R.id.dopush_arrow);

		TextView totalLabel = (TextView) findViewById(R.id.dopush_total_text);
		totalLabel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_text));

		numberViews[12].startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_text));


		TextView titleView = (TextView) findViewById(R.id.dopush_title);
		titleView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_text2));

		soundButton.setOnClickListener(soundClickListener);
		soundButton.setOnTouchListener(soundTouchListener);
		completeButton.setOnClickListener(completeClickListener);
		arrowButton.setOnClickListener(arrowClickListener);
		plan = new WorkoutPlan(this);
		// A new set starts from zero; a screen recreated mid-set keeps the reps it saved.
		if (savedInstanceState == null)
			SettingsPrefs.setSavedCount(this, 0);
		// The stored set index; 0 means the first set, so the workout start time is recorded only
		// then.
		currentSet = SettingsPrefs.getRepeat(this);
		if (currentSet == 0)
			SettingsPrefs.setWorkStartTime(this, Calendar.getInstance().getTimeInMillis());
		// 数据库
		SitUpsDatabase.getInstance();
		// position and stage keep 0 when there is no earlier training record.
		WorkoutRecord record = SitUpsDatabase.getLastRecordOfType(this, RecordType.TRAINING);
		if (record != null)
		{
			position = record.getTarget();
			stage = record.getLevel();
		}
		// Row index: (position / 3) % 6 picks a block of nine rows, position % 3 the row in a
		// group of three, stage * 3 the group; e.g. position 7, stage 1 gives 2 * 9 + 1 + 3 = 22.
		// The row's last element is the total, shown in the total view.
		numberViews[12].setText("" + plan.table[(position / 3) % 6 * 9 + position % 3 + stage * 3][plan.table[(position / 3) % 6 * 9 + position % 3 + stage * 3].length - 1]);
		// Every element but the last is one set goal; the current set is highlighted and the
		// others get the plain style, so the gray background set first is always replaced.
		for (int i = 0; i < plan.table[(position / 3) % 6 * 9 + position % 3 + stage * 3].length - 1; i++)
		{
			numberViews[i].setBackgroundResource(R.drawable.bg_sets_gray);
			numberViews[i].setText("" + plan.table[(position / 3) % 6 * 9 + position % 3 + stage * 3][i]);
			if (i == currentSet)
			{
				numberViews[i].setTextColor(Color.rgb(44, 42, 36));
				numberViews[i].setBackgroundResource(R.drawable.bg_sets_light_landscape);
			}
			else
			{
				numberViews[i].setTextColor(0xFF00D2FF);
				numberViews[i].setBackgroundResource(R.drawable.bg_sets_gray_landscape);
			}
		}
		// With saved reps, e.g. goal 12 and 5 saved, the count shown starts at 7 instead of 12.
		if (SettingsPrefs.getSavedCount(this) == 0)
			targetCount = plan.table[(position / 3) % 6 * 9 + position % 3 + stage * 3][currentSet];
		else
			targetCount = plan.table[(position / 3) % 6 * 9 + position % 3 + stage * 3][currentSet] - SettingsPrefs.getSavedCount(this);
		countView.setText("" + targetCount);
		soundOn = SettingsPrefs.isSoundOn(this);
		if (soundOn)
			soundButton.setBackgroundResource(R.drawable.button_soundon);
		else
			soundButton.setBackgroundResource(R.drawable.button_soundoff);
		currentGoal = plan.table[(position / 3) % 6 * 9 + position % 3 + stage * 3][currentSet];
		// The counter is reset, started and then given the saved count, so a recreated screen
		// continues from the reps already done.
		counter = new Counter(this, new MessageRunnable(this));
		counter.reset();
		counter.start(); // 启动
		counter.setCount(SettingsPrefs.getSavedCount(this));
		// The first-time popup goes through the ads dialog helper and its ok button gets its own
		// listener.
		if (SettingsPrefs.isFirstPopup(this))
		{
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			showDialogWithAds(dialog);
			dialog.getWindow().setContentView(R.layout.popup_dialog);
			AutoBgButton ok = (AutoBgButton) dialog.findViewById(R.id.ok);
			ok.setOnClickListener(new DialogConfirmListener(this, dialog));
		}
		handler = new CountdownHandler(this);
	}

	/**
	 * Requires menuPopup to exist; onPause and the menu key check menuShowing before calling this.
	 */
	final void dismissMenu()
	{
		menuPopup.dismiss();
		menuShowing = false;
	}

	final void showMenu()// 菜单
	{
		// A new PopupWindow is built on each call, with the title, continue, quit and finish
		// controls wired to their listeners.
		menuPopup = new PopupWindow(this);
		menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		menuPopup.setWidth(LayoutParams.FILL_PARENT);
		menuPopup.setHeight(LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		try
		{
			menuView = inflater.inflate(R.layout.menu_control, null);
		}
		catch (Exception e)
		{
			// On an inflate failure the fatal error notice is shown and menuShowing stays false,
			// so the next menu key press tries again.
			new FatalErrorNotice(this).show();
			return;
		}
		menuPopup.setContentView(menuView);
		popupTitle = (ImageView) menuView.findViewById(R.id.popup_title);
		popupTitle.setOnClickListener(titleClickListener);
		continueButton = (AutoBgButton) menuView.findViewById(R.id.continue1);
		continueButton.setOnClickListener(continueClickListener);
		quitButton = (AutoBgButton) menuView.findViewById(R.id.button01);
		quitButton.setOnClickListener(quitClickListener);
		finishButton = (AutoBgButton) menuView.findViewById(R.id.button03);
		finishButton.setOnClickListener(finishClickListener);
		menuView.setOnTouchListener(new PopupTouchListener(this));
		menuPopup.setAnimationStyle(R.style.AnimBottom);
		// Anchored at the bottom centre of the content view.
		menuPopup.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		menuShowing = true;
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (contentFailed)
			return;
		// Re-arms the ready flag each time the screen returns.
		ready = true;
		// onPause stops the counter, so it is restarted here and given the saved count back.
		if (counter != null && !counter.isRunning())
		{
			counter.start(); // 启动
			counter.setCount(SettingsPrefs.getSavedCount(this));
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (contentFailed)
			return;
		// The popup is dismissed so it is not left open across the pause.
		if (menuShowing)
		{
			dismissMenu();
		}
		if (counter != null)
		{
			if (counter.isRunning())
				counter.stop();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Refreshes the app widget as this screen goes away, before the base class tears down.
		AppWidgetManager wManager = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, wManager);
		super.onDestroy();
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		if (contentFailed)
			return false;
		switch (event.getAction())
		{
			// A press is only noted here; the rep is counted on release.
			case MotionEvent.ACTION_DOWN:
				if (isDown)
					return true;
				isDown = true;
				prevDownTime = downTime;
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				if (!isDown)
					return true;
				// A rep counts only when this press began more than 500 ms after the previous one;
				// e.g. presses at 1000 and 1400 ms differ by 400, so the second is dropped.
				// prevDownTime starts at 0, so the first press always counts.
				if (downTime - prevDownTime > 500 && counter != null)
				{
					counter.setCount(counter.getCount() + 1);
					counter.updateRunnable.run();
				}
				isDown = false;
		}
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back and home both ask through the exit dialog instead of leaving at once.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME) // 可以显示对话框
		{
			showExitDialog();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// The menu is anchored to the content view, so it is not offered when the layout
			// failed.
			if (contentFailed)
				return false;
			if (menuShowing)
			{
				dismissMenu();
			}
			else
			{
				showMenu();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Rest before the next set, or finish the workout after the last one
	static void finishSet(DoActivity activity)
	{
		// Same row index as onCreate. A row holds the set goals then the total, so the last set
		// index is length - 2; e.g. a row of length 6 has sets 0 to 4.
		int index = (activity.position / 3) % 6 * 9 + activity.position % 3 + activity.stage * 3;
		if (activity.currentSet < activity.plan.table[index].length - 2)
		{
			// On both branches the finished set's goal becomes the stored record when it beats the
			// old one.
			if (activity.plan.table[index][activity.currentSet] > SettingsPrefs.getRecord(activity))
				SettingsPrefs.setRecord(activity, activity.plan.table[index][activity.currentSet]);
			Intent intent = new Intent(activity, RestActivity.class);
			// The next set index and a zero saved count are stored before RestActivity starts, so
			// the next DoActivity picks up at the following set.
			activity.currentSet++;
			SettingsPrefs.setRepeat(activity, activity.currentSet);
			SettingsPrefs.setSavedCount(activity, 0);
			if (activity.soundOn)
			{
				Random random = new Random();
				// nextInt(13) gives 0 to 12, so % 3 + 11 yields 11, 12 or 13, with 11 coming from
				// five of the thirteen values.
				int sound = random.nextInt(13) % 3 + 11;
				SoundPlayer.getInstance(activity.getApplicationContext()).play(sound, 1f);
			}
			activity.startActivity(intent);
			activity.finish();
		}
		else
		{
			if (activity.plan.table[index][activity.currentSet] > SettingsPrefs.getRecord(activity))
				SettingsPrefs.setRecord(activity, activity.plan.table[index][activity.currentSet]);
			activity.goNext();
		}
	}

	final void goNext()
	{
		// The full record is saved first; the level then decides the next screen.
		saveRecord(true);
		// Levels above 6 lead to CongratulationsActivity, others to TaskActivity with Abort set to
		// false; both reset the stored set index and saved count so the next workout starts at set
		// 0.
		if (SettingsPrefs.getLevel(this, 1) > 6)
		{
			Intent intent = new Intent(this, CongratulationsActivity.class);
			currentSet = 0;
			SettingsPrefs.setRepeat(this, currentSet);
			SettingsPrefs.setSavedCount(this, 0);
			if (soundOn)
			{
				Random random = new Random();
				int sound = random.nextInt(13) % 3 + 11;
				SoundPlayer.getInstance(getApplicationContext()).play(sound, 1f);
			}
			startActivity(intent);
			finish();
		}
		else
		{
			Intent intent = new Intent(this, TaskActivity.class);
			intent.putExtra("Abort", false);
			currentSet = 0;
			SettingsPrefs.setRepeat(this, currentSet);
			SettingsPrefs.setSavedCount(this, 0);
			if (soundOn)
			{
				Random random = new Random();
				int sound = random.nextInt(13) % 3 + 11;
				SoundPlayer.getInstance(getApplicationContext()).play(sound, 1f);
			}
			startActivity(intent);
			finish();
		}
	}

	static void savePartialRecord(DoActivity activity)
	{
		activity.saveRecord(false);
	}

	/**
	 * Reads position and stage again from the last training record instead of the fields, using 0
	 * for both without a record; the local stage hides the field.
	 */
	private void saveRecord(boolean completed)
	{
		int pos;
		int stage = 0;
		// plan is null when onCreate returned early, so it is built here.
		if (plan == null)
			plan = new WorkoutPlan(this);
		int count = 0;
		Date date = new Date();
		SitUpsDatabase.getInstance();
		WorkoutRecord record = SitUpsDatabase.getLastRecordOfType(this, RecordType.TRAINING);
		if (record != null)
		{
			pos = record.getTarget();
			stage = record.getLevel();
		}
		else
		{
			pos = 0;
		}
		if (completed)
		{
			// A completed workout stores the row's total, its last element.
			int total = plan.table[(pos / 3) % 6 * 9 + pos % 3 + stage * 3][plan.table[(pos / 3) % 6 * 9 + pos % 3 + stage * 3].length - 1];
			SitUpsDatabase.getInstance();
			// Date.getYear counts from 1900 and getMonth from 0, hence the + 1900 and + 1.
			SitUpsDatabase.insertRecord(this, date.getYear() + 1900, date.getMonth() + 1, date.getDate(), pos, stage, total, RecordType.TRAINING.getCode());
		}
		else
		{
			// Reps done are the goals of the finished sets plus the part of the current set
			// already done; e.g. goals 10, 12, 8 with currentSet 2 and targetCount 3 give 10 + 12
			// + 5 = 27.
			for (int i = 0; i < currentSet; i++)
			{
				count += plan.table[(pos / 3) % 6 * 9 + pos % 3 + stage * 3][i];
			}
			// 没有完成的目标，部分完成也算
			count += plan.table[(pos / 3) % 6 * 9 + pos % 3 + stage * 3][currentSet] - targetCount;
			SitUpsDatabase.getInstance();
			SitUpsDatabase.insertRecord(this, date.getYear() + 1900, date.getMonth() + 1, date.getDate(), pos, stage, count, RecordType.TRAINING.getCode());
		}
	}

	public final void showExitDialog()
	{
		// Shows the training dialog through the ads helper and hooks its yes and no buttons.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		showDialogWithAds(dialog);
		dialog.getWindow().setContentView(R.layout.training_dialog);
		AutoBgButton yes = (AutoBgButton) dialog.findViewById(R.id.yes);
		yes.setOnClickListener(new AbortConfirmListener(this, dialog));
		AutoBgButton no = (AutoBgButton) dialog.findViewById(R.id.no);
		no.setOnClickListener(new AbortCancelListener(this, dialog));
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AnalyticsTracker.sendScreenView(this, "DoActivity");
	}

	@Override
	public final void initAds()
	{
		// Called from LanguageActivity.onCreate once adController exists; sets this screen's ad
		// units and a banner size.
		adController.init(com.seltavio.ads.AdConfig.DO_PRIMARY, com.seltavio.ads.AdConfig.DO_SECONDARY);
		adController.setAdSize(AdSize.BANNER);
	}
}
