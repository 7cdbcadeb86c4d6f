/*
 * Shows a monthly chart of daily workout totals, as counts or as calories, and lets the user
 * change month with buttons or horizontal flings. The calendar field holds the shown month.
 * shiftMonth moves it, and refreshChart reads year and month from it, rebuilds the series from
 * SitUpsDatabase records and swaps in a new chart view. useCalories persists across month changes
 * and is applied on each refresh, which onResume also triggers. Leaving returns to MainActivity,
 * and the home button first shows the shared interstitial.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.ads.AdIds;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.AutoBgButton;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartActivity extends LanguageActivity  implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener{
	private ChartViewBuilder chartView;
	private RelativeLayout chartLayout;
	private RelativeLayout chartContainer;
	Calendar calendar;
	private AutoBgButton prevMonthButton, nextMonthButton;
	private TextView monthTitle;
	private AutoBgButton pushupsButton;
	private AutoBgButton calorieButton;
	private AutoBgButton homeButton;
	private GestureDetector gestureDetector;
	/**
	 * Outer lists of series handed to ChartViewBuilder; each holds one list of Double, and both
	 * are cleared and refilled on every refresh.
	 */
	List xValues = new ArrayList();
	List yValues = new ArrayList();
	/**
	 * Cached from calendar by refreshChart; month is 1-based here, unlike Calendar.MONTH.
	 */
	int year, month, daysInMonth;
	boolean useCalories;
	  
	@Override
	public final void initAds() {
		adController.init(AdIds.CHART_PUBLISHER_ID, AdIds.CHART_PLACEMENT_ID);
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.chart);
        // Views are wired only when contentFailed is false; onResume applies the same check before
        // refreshing.
        if (!contentFailed) {
	        
	        chartLayout = (RelativeLayout) findViewById(R.id.chartLayout);
	        chartContainer = (RelativeLayout) findViewById(R.id.linearChart);
	        
	        prevMonthButton = (AutoBgButton) findViewById(R.id.monthPre);
	        nextMonthButton = (AutoBgButton) findViewById(R.id.monthNext);
	        monthTitle = (TextView) findViewById(R.id.recordTitle);
	        pushupsButton = (AutoBgButton) findViewById(R.id.select_pushups);
	        calorieButton = (AutoBgButton) findViewById(R.id.select_calorie);
	        homeButton = (AutoBgButton) findViewById(R.id.chart_btn_home);
	        
	        chartLayout.setOnTouchListener(this);
	        // Making the layout long-clickable lets it consume the initial touch, so later move
	        // and up events reach onTouch and the gesture detector can report flings.
	        chartLayout.setLongClickable(true);
	        prevMonthButton.setOnClickListener(this);
	        nextMonthButton.setOnClickListener(this);
	        pushupsButton.setOnClickListener(this);
	        calorieButton.setOnClickListener(this);
	        homeButton.setOnClickListener(this);
	        gestureDetector = new GestureDetector(this);
	        
	        calendar = Calendar.getInstance();
	        
	        refreshChart();
	        // ChartDialogListener receives the dialog so the OK button can act on it.
	        if (SettingsPrefs.isFirstSlide(this)) {
				final AlertDialog dialog = new AlertDialog.Builder(this).create();
				showDialogWithAds(dialog);
				dialog.getWindow().setContentView(R.layout.slide_page_dialog);
				AutoBgButton ok = (AutoBgButton) dialog.findViewById(R.id.ok);
				ok.setOnClickListener(new ChartDialogListener(this, dialog));
			}
        }
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		if (!contentFailed) {
			refreshChart();
		}
	}
    
    @Override
    protected void onDestroy() {
    	// The home-screen widget is refreshed each time this screen is destroyed.
    	AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
        WidgetProvider.getInstance();
        WidgetProvider.refreshWidget(this, widgetManager);
    	super.onDestroy();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reopens MainActivity; the event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MainActivity.class);
			finish();
			startActivity(i);
		}
		return super.onKeyDown(keyCode, event);
	}
    
	private void refreshChart() {
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		// Single-digit months are zero-padded, so Calendar.MONTH 2 gives month 3 and a title
		// ending in -03.
		if (month < 10) {
			monthTitle.setText(new StringBuilder(String.valueOf(year)).append("-").
				append("0").append(month).toString());
		} else monthTitle.setText(new StringBuilder(String.valueOf(year)).append("-").
				append(month).toString());
		if (month == 1 || month == 3 || month == 5 || month == 7 ||
				month == 8 || month == 10 || month == 12) {
			daysInMonth = 31;
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			daysInMonth = 30;
		} else {
			// February gets 29 days whenever the year is divisible by 4, and 28 otherwise.
			if (year % 4 != 0) {
				daysInMonth = 28;
			} else {
				daysInMonth = 29;
			}
		}
		// One slot per day, with index 0 for day 1.
		int[] dailyCounts = new int[daysInMonth];
		chartView = new ChartViewBuilder(ChartActivity.this);
		xValues.clear();
		yValues.clear();
		List<Double> xValue = new ArrayList<Double>();
		List<Double> yValue = new ArrayList<Double>();
		SitUpsDatabase.getInstance();
		List<WorkoutRecord> records = SitUpsDatabase.getRecordsForMonth(this, year, month);
		// Records on the same day are summed; the result is one point per day of the month, with
		// zero for days that have no records.
		if (records.size() > 0) {
			for (WorkoutRecord record : records) {
				// Each record's day is used as a 1-based day of the month. Values outside
				// 1..daysInMonth throw.
				int index = record.getDay() - 1;
				dailyCounts[index] += record.getNum();
			}
			
			for (int i = 0; i < dailyCounts.length; i++) {
				xValue.add(Double.valueOf(i+1));
				if (!useCalories) {
					yValue.add(Double.valueOf(dailyCounts[i]));
				} else {
					// Calorie mode scales each daily count by 0.18; for example, 50 reps give
					// about 9.0.
					yValue.add(Double.valueOf(dailyCounts[i] * 0.18F));
				}
			}

			xValues.add(xValue);
			yValues.add(yValue);
		} else {
			// A month with no records gets a single point at -1000 on both axes.
			List<Double> emptyX = new ArrayList<Double>();
			emptyX.add(-1000D);
			List<Double> emptyY = new ArrayList<Double>();
			emptyY.add(-1000D);
			xValues.add(emptyX);
			yValues.add(emptyY);
		}
		// The old chart is removed first, so the container always holds exactly one chart.
		chartContainer.removeAllViews();
		chartContainer.addView(chartView.buildChart(xValues, yValues, useCalories));
	}
	
	/**
	 * Direction 2 moves to the first day of the next month and 3 to the first day of the previous
	 * month. The lenient Calendar rolls the year over, so month 12 passed for December lands on
	 * January of the next year. Directions 0 and 1 move a whole year forward or back and keep the
	 * month.
	 */
	private void shiftMonth(int direction) {
		switch (direction) {
		case 0:
			calendar.set(Calendar.YEAR, year + 1);
			calendar.set(Calendar.MONTH, month - 1);
			break;
		case 1:
			calendar.set(Calendar.YEAR, year - 1);
			calendar.set(Calendar.MONTH, month - 1);
			break;
		case 2:
			calendar.set(year, month, 1);
			break;
		case 3:
			calendar.set(year, month - 2, 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.monthPre:{
			shiftMonth(3);
			refreshChart();
		}
			break;
		case R.id.monthNext:{
			shiftMonth(2);
			refreshChart();
		}break;
		case R.id.select_pushups:{
			useCalories = false;
			calorieButton.setTextColor(0xff00d2ff);
			calorieButton.setBackgroundResource(R.drawable.blanktitlebar);
			pushupsButton.setTextColor(0xff201f1c);
			pushupsButton.setBackgroundResource(R.drawable.titlebar_selected);
			refreshChart();
		}break;
		case R.id.select_calorie:{
			useCalories = true;
			pushupsButton.setTextColor(0xff00d2ff);
			pushupsButton.setBackgroundResource(R.drawable.blanktitlebar);
			calorieButton.setTextColor(0xff201f1c);
			calorieButton.setBackgroundResource(R.drawable.titlebar_selected);
			refreshChart();
		}break;
		case R.id.chart_btn_home:{
			if (AdMobActivity.instance == null) {
				// When no AdMobActivity exists yet, one is started in restart mode instead of an
				// ad being shown.
				AdMobActivity.startWithRestart(this);
			} else {
				AdMobActivity.instance.showInterstitialAd();
			}
			
			// MainActivity is opened whether or not an ad was shown.
			Intent i = new Intent(this, MainActivity.class);
			finish();
			startActivity(i);
		}break;
		default:
			break;
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A leftward drag of more than 150 px at over 100 px/s goes to the next month; the
		// matching rightward drag goes to the previous month.
		if (e1.getX() - e2.getX() > 150 && Math.abs(velocityX) > 100) {
			shiftMonth(2);
			refreshChart();
		}
		if (e1.getX() - e2.getX() < -150 && Math.abs(velocityX) > 100) {
			shiftMonth(3);
			refreshChart();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch on the chart layout goes to the gesture detector, whose onFling above
		// changes the month.
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Reports a screen view under this activity's name each time it becomes visible.
	    AnalyticsTracker.sendScreenView(this, "ChartActivity");
	}
}
