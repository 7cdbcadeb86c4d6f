/*
 * Main summary screen. It reads the workout database to show the total count, a per-day average
 * and a stored best-day count, and wires the screen's buttons to listener objects that receive
 * this activity. It shows one-time dialogs driven by preference flags and a launch counter, and
 * puts a randomly picked companion app on the icon button. onCreate either sends message 1000 to
 * messageHandler, when the intent carries "ShouldBackupRestore", or calls initViews directly. The
 * back key either shows a rate-limited exit ad or runs a press-twice-to-exit check.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.promote.ExitDialog;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.AutoBgButton;
import com.seltavio.common.ErrorReporter;
import com.seltavio.recommend.RecommendPrefs;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends LanguageActivity {
	private LinearLayout trainingLayout;
	private LinearLayout workoutLayout;
	private LinearLayout recordLayout;
	private AutoBgButton clockButton;
	private TextView daysText;
	private TextView totalText;
	private TextView averageText;
	private AutoBgButton optionsButton;
	/**
	 * Holds the entry from packageNames chosen in initViews, or "" when no key matched.
	 */
	String promotedPackage;
	private Map<Integer, String> packageNames;
	/**
	 * Back-key state for onKeyDown: how many presses fell inside the current two-second window,
	 * plus the times of the last two presses.
	 */
	private int backPressCount;
	private long previousBackPressTime;
	private long lastBackPressTime;
	public final MainHandler messageHandler = new MainHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.main);
		
		// contentFailed comes from the superclass; when it is set, no view lookups are made at
		// all.
		if (!contentFailed) {
			if (getIntent() != null && getIntent().getBooleanExtra("ShouldBackupRestore", false)) {
				// In this branch initViews is not called from onCreate, so none of the view fields
				// or click listeners are set here.
				messageHandler.sendEmptyMessage(1000);
			} else {
				initViews();
			}
		}
	}
	
	final void initViews() {
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// Clears notifications posted with ids 0 and 1 once the user opens the main screen.
		notificationManager.cancel(0);
		notificationManager.cancel(1);
		
		optionsButton = (AutoBgButton) this.findViewById(R.id.options);
		recordLayout = (LinearLayout) this.findViewById(R.id.record);
		workoutLayout = (LinearLayout) this.findViewById(R.id.workout);
		trainingLayout = (LinearLayout) this.findViewById(R.id.training);
		clockButton = (AutoBgButton) this.findViewById(R.id.clock);
		daysText = (TextView)this.findViewById(R.id.days);
		totalText = (TextView)this.findViewById(R.id.total);
		averageText = (TextView)this.findViewById(R.id.average);
		
		optionsButton.setOnClickListener(optionsClickListener);
		recordLayout.setOnClickListener(recordClickListener);
		workoutLayout.setOnClickListener(workoutClickListener);
		trainingLayout.setOnClickListener(trainingClickListener);
		clockButton.setOnClickListener(clockClickListener);
		
		long days = 0;
		int totalNum = 0;
		long averageNum = 0;
		// The database methods are called statically; getInstance is called before each of them
		// throughout this file.
		SitUpsDatabase.getInstance();
		WorkoutRecord firstRecord = SitUpsDatabase.getFirstRecord(this);
		if (firstRecord != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Month and day are joined without zero padding. The parse still works because, when
			// parsing, the count of pattern letters is ignored where '-' already separates the
			// fields.
			String dateFirst = firstRecord.getYear() + "-" + firstRecord.getMonth() + "-" + firstRecord.getDay();
			// Formatting today and parsing it back drops the time of day, so both dates fall at
			// midnight and their difference is whole days, give or take a daylight-saving hour.
			String dateNow = simpleDateFormat.format(new Date());
			Date firstDate;
			try {
				firstDate = simpleDateFormat.parse(dateFirst);
				Date today = simpleDateFormat.parse(dateNow);
				// Math.abs makes the order of the two dates irrelevant, and the hours are rounded
				// to whole days, so a daylight-saving hour loses no day. The +1 counts the first
				// day itself: two dates 172800000 ms apart give 2 + 1 = 3 days.
				days=((Math.abs(today.getTime() - firstDate.getTime()) / 1000) / 60 / 60 + 12) / 24 + 1;
			} catch (ParseException e) {
				// If the first record's date can't be parsed, the span counts as one day, so the
				// average equals the total.
				days = 1;
				ErrorReporter.report(e);
				e.printStackTrace();
			}
			SitUpsDatabase.getInstance();
			totalNum = SitUpsDatabase.getTotalNum(this);
			if (days == 0) {
				averageNum = 0;
			} else {
				// Integer division truncates. For example, 25 sit-ups over 3 days gives an average
				// of 8.
				averageNum = totalNum/days;
			}
		} else {
			// With no records at all, the days, total and average all stay 0.
			days = 0;
		}
		
		
		totalText.setText(totalNum+"");
		averageText.setText(averageNum+"");
		SitUpsDatabase.getInstance();
		AlarmSettings alarmSettings = SitUpsDatabase.getAlarmSettings(this);
		int state = alarmSettings.getTurnOn();
		
		// Any nonzero turnOn value counts as an enabled alarm and switches the clock icon.
		// Otherwise the layout's default is kept.
		if(state != 0){
			clockButton.setBackgroundResource(R.drawable.icon_notification2);
		}
		Date now = new Date();
		SitUpsDatabase.getInstance();
		// Date.getYear counts from 1900 and getMonth from 0, so both are shifted to the calendar
		// values the database uses.
		int todayCount = SitUpsDatabase.getDailyTotal(this, now.getYear()+1900, now.getMonth()+1, now.getDate());
		// The stored record only ever rises. daysText shows that stored maximum, not the day span
		// computed above.
		if(todayCount > SettingsPrefs.getTodayRecord(this))
			SettingsPrefs.setTodayRecord(this, todayCount);
		daysText.setText(SettingsPrefs.getTodayRecord(this)+"");
		
		ImageView newImageView = (ImageView)findViewById(R.id.new_feature);
		if(!SettingsPrefs.isGoogleFitTouched(this)) {
			newImageView.setVisibility(View.VISIBLE);
		}
		
		// The layout is put into the window after showDialogWithAds, and the OK button is looked
		// up only after that. An AlertDialog replaces its window content with its own layout when
		// first shown.
		boolean isFirst = SettingsPrefs.isFirstGoogleFit(this);
		if(isFirst) {
			AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
			showDialogWithAds(dialog);
			dialog.getWindow().setContentView(R.layout.dropbox_tip_dialog);
			AutoBgButton btnOK = (AutoBgButton) dialog.findViewById(R.id.ok);
			btnOK.setOnClickListener(new DialogOkListener(this, dialog));
		}

		final int MAX_ACCESS_COUNT = 6;
		// The count stops being saved once it passes 6. A stored 5 becomes 6, is saved, and the
		// dialog appears. Every later launch computes 7, saves nothing, and never shows the dialog
		// again.
		int accessCount = SettingsPrefs.getAccessCount(this) + 1;
		if(accessCount <= MAX_ACCESS_COUNT) {
			SettingsPrefs.setAccessCount(this, accessCount);
			if(accessCount == MAX_ACCESS_COUNT) {
				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
				.setTitle(R.string.dearuser_title)
				.setMessage(R.string.dearuser_content)
				.setPositiveButton(R.string.dearuser_OK, new DearUserOkListener(this))
				.setNegativeButton(R.string.dearuser_skip, new DearUserSkipListener(this))
				.create();
				showDialogWithAds(dialog);
			}
		}
		
		// The keys 1 to 3 match the only values randomNum can take, and the icon chosen below uses
		// the same numbering.
		packageNames = new HashMap<>();
		packageNames.put(1, "com.example.squats");
		packageNames.put(2, "com.example.pushups");
		packageNames.put(3, "com.example.pullups");
		
		promotedPackage = "";		
		
		// pick one of the other apps at random to promote
		// The random value falls in [1, 3) and Math.rint rounds it to 1, 2 or 3. Rounding half to
		// even makes 2 about twice as likely as the others: 0.3 gives 1.6, which rounds to 2.
		int randomNum = (int) Math.rint(Math.random() * 2.0 + 1.0);
	    if (packageNames.containsKey(randomNum)) {
	    	promotedPackage = packageNames.get(randomNum);
	    }
	    
		// The icon button is made visible even when no key matched. In that case it keeps its
		// layout background.
		AutoBgButton appIconButton = (AutoBgButton) this.findViewById(R.id.appicon);
	    if (randomNum == 1)
	    	appIconButton.setBackgroundResource(R.drawable.squatsicon);
	    else if (randomNum == 2)
	    	appIconButton.setBackgroundResource(R.drawable.pushupsicon);
	    else if (randomNum == 3)
	    	appIconButton.setBackgroundResource(R.drawable.pullupsicon);
	    appIconButton.setVisibility(View.VISIBLE);
	    appIconButton.setOnClickListener(new AppIconClickListener(this));
	}
	
	/**
	 * Listener fields are set by field initializers, which run before onCreate, so they already
	 * exist when initViews attaches them.
	 */
	View.OnClickListener optionsClickListener = new OptionsClickListener(this);

	View.OnClickListener recordClickListener = new RecordClickListener(this);
	
	OnClickListener workoutClickListener = new WorkoutClickListener(this);

	View.OnClickListener trainingClickListener = new TrainingClickListener(this);

	View.OnClickListener clockClickListener = new ClockClickListener(this);

	//android lifecycle callbacks
	@Override
	protected void onDestroy() {
		// Refreshes the home-screen widget when the screen is destroyed, so it picks up records
		// added during this visit.
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, widgetManager);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// a second back press within two seconds exits
			if (!showExitAd()) {
				// The exit ad takes priority. When it is shown, the press is consumed and the
				// press times are not updated. For example, presses at 0 and 1500 ms give a gap
				// under 2000, so the count goes from 1 to 2 and the app exits. A press 3000 ms
				// after the last one resets the count to 1 and shows the toast again.
				previousBackPressTime = lastBackPressTime;
				lastBackPressTime = System.currentTimeMillis();
				if (lastBackPressTime - previousBackPressTime < 2000l) {
					backPressCount++;
					if (backPressCount == 1) {
						showExitToast();
					} else if (backPressCount == 2) {
						exitApp();
					}
				} else {
					backPressCount = 1;
					showExitToast();
				}
			}
		} else {
			// Every key except back goes to the default handling, and its result is returned.
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	private void showExitToast() {
		Toast.makeText(this, R.string.exit_toast_text, Toast.LENGTH_SHORT).show();
	}

	final void exitApp() {
		// Closes the ad activity through its static reference and clears that reference before
		// this process is killed.
		if (AdMobActivity.instance != null) {
			AdMobActivity.instance.finish();
			AdMobActivity.instance = null;
		}
		finish();
		// Kills the whole process after finish, so no other activity or pending work in it
		// survives.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	ExitDialog exitDialog;
	private boolean showExitAd() {
		boolean ret = false;
		// Rate limit: the ad is tried at most once every 24 hours (86,400,000 ms), measured from
		// the time stored below in RecommendPrefs.
		long lastTime = RecommendPrefs.getPrefs(this).getLong("last_exit_show_ad_time", 0);
		if (System.currentTimeMillis() > lastTime + 24 * 60 * 60 * 1000) {
			try {
				exitDialog = new ExitDialog(this, RecommendPrefs.getPrefs(this).getString("exitadCode", ""), new ExitAdListener(this));
				ret = exitDialog.a();
				// The event is sent, the dialog shown and the timestamp saved only when a()
				// returns true. A false result lets the next back press try again.
				if (ret) {
					AnalyticsTracker.sendEvent(this, "ExitPromote", "Exit", "", 0l);
					exitDialog.show(getSupportFragmentManager(), "ExitDialog");
					RecommendPrefs.getPrefs(this).edit().putLong("last_exit_show_ad_time", System.currentTimeMillis()).commit();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return ret;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.sendScreenView(this, "MainActivity");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (!contentFailed) {
			// Closes a visible exit dialog when the screen pauses. A dialog that is not visible is
			// only dropped as a reference.
			if (exitDialog != null && exitDialog.isVisible()) {
				try {
					exitDialog.dismiss();
				} catch (Exception ex) {}
			} else {
				exitDialog = null;
			}
		}
	}
	
	/**
	 * Overridden with an empty body, so this screen never calls init on adController, unlike the
	 * other screens.
	 */
	@Override
	public final void initAds() {
	}
	
	public static int activeCount=0;
}
