/*
 * Drives the record chart and the home-screen widget through Robolectric. Rows are stored straight
 * into the database. The chart's month paging, swipes, calorie mode and home button are then
 * checked against the series the chart view holds. The widget's numbers and trend arrow are
 * checked after it is created, after a system update broadcast and after the home screen is torn
 * down.
 */
package com.seltavio.situps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.achartengine.a_2;
import org.achartengine.b.c;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

/** Jobs 8 and 14: the record chart and the home-screen widget. */
public class ChartWidgetTest extends AppTest {
	private void put(int year, int month, int day, int count) {
		// Position and stage are 0; only the date and count matter here.
		SitUpsDatabase.insertRecord(app, year, month, day, 0, 0, count, RecordType.PRACTICE.getCode());
	}

	private static c series(ChartActivity chart, int index) {
		// Expects the chart to be the first child of the linearChart layout.
		a_2 view = (a_2) ((ViewGroup) chart.findViewById(R.id.linearChart)).getChildAt(0);
		return view.getChart().getDataset().getSeriesAt(index);
	}

	/** The title, the month's length and each recorded day with its total times factor. */
	private static void assertMonth(ChartActivity chart, int year, int month, double factor, int... dayTotals) {
		// The title is the year, a dash and the two-digit month.
		assertEquals(String.format("%d-%02d", year, month), text(chart, R.id.recordTitle));
		Calendar first = Calendar.getInstance();
		first.set(year, month - 1, 1);
		// Series 1 holds one point per day of the month, for example 28 or 29 for February.
		assertEquals(first.getActualMaximum(Calendar.DAY_OF_MONTH), series(chart, 1).getItemCount());
		c shown = series(chart, 0);
		// dayTotals holds pairs of day and total, so half its length is the number of points in
		// series 0.
		assertEquals(dayTotals.length / 2, shown.getItemCount());
		for (int k = 0; k < shown.getItemCount(); k++) {
			assertEquals(dayTotals[2 * k], shown.getX(k), 0);
			// Each y is the day's total times the factor, within 0.01.
			assertEquals(dayTotals[2 * k + 1] * factor, shown.getY(k), 0.01);
		}
	}

	private static void swipe(ChartActivity chart, float fromX, float toX) {
		View layout = chart.findViewById(R.id.chartLayout);
		// Down, move and up over 100 ms at a fixed height; only x changes.
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
		idle();
	}

	@Test
	public void chartShowsMonthTotalsPagesByButtonAndSwipeShowsCaloriesAndGoesHome() {
		Calendar now = Calendar.getInstance();
		Calendar last = Calendar.getInstance();
		// Moving to day 1 before stepping back keeps month arithmetic from landing on a day the
		// previous month lacks, such as the 31st.
		last.set(Calendar.DAY_OF_MONTH, 1);
		last.add(Calendar.MONTH, -1);
		int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1;
		int ly = last.get(Calendar.YEAR), lm = last.get(Calendar.MONTH) + 1;
		SitUpsDatabase.initDatabase(app);
		put(ly, lm, 15, 40);
		put(y, m, 1, 10);
		// The two rows on day 1 add up: 10 plus 5 shows as 15.
		put(y, m, 1, 5);
		put(y, m, 2, 20);
		put(y, m, 3, 30);
		click(launch(), R.id.record);
		ChartActivity chart = follow(ChartActivity.class);
		// This month shows days 1 to 3 with 15, 20 and 30; last month's 40 on day 15 does not
		// appear.
		assertMonth(chart, y, m, 1, 1, 15, 2, 20, 3, 30);
		click(chart, R.id.monthPre);
		assertMonth(chart, ly, lm, 1, 15, 40);
		click(chart, R.id.monthNext);
		assertMonth(chart, y, m, 1, 1, 15, 2, 20, 3, 30);
		// Swiping right goes to the previous month, and swiping left to the next.
		swipe(chart, 100, 400);
		assertMonth(chart, ly, lm, 1, 15, 40);
		swipe(chart, 400, 100);
		assertMonth(chart, y, m, 1, 1, 15, 2, 20, 3, 30);
		click(chart, R.id.select_calorie);
		// Calorie mode scales each day by 0.18, so 15 shows as 2.7.
		assertMonth(chart, y, m, 0.18, 1, 15, 2, 20, 3, 30);
		click(chart, R.id.chart_btn_home);
		assertTrue(chart.isFinishing());
		Intent home = next();
		// Drains every queued start and keeps the last one, which must be MainActivity.
		for (Intent more; (more = shadowOf(app).getNextStartedActivity()) != null;)
			home = more;
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
	}

	/** Delivers APPWIDGET_UPDATE to the receiver the manifest names for it, as the system does. */
	private void systemUpdate(int id) throws Exception {
		Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id });
		// Calls the first receiver registered for the update action directly.
		String receiver = app.getPackageManager().queryBroadcastReceivers(update, 0).get(0).activityInfo.name;
		((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(app, update);
	}

	private int arrow(View widget) {
		ImageView image = (ImageView) widget.findViewById(R.id.arrow);
		// Reads which drawable resource the arrow image was created from.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void widgetShowsAverageWeekAndTrendWhenTheSystemOrAScreenUpdatesIt() throws Exception {
		SitUpsDatabase.initDatabase(app);
		record(10, 1100, RecordType.PRACTICE);
		record(0, 100, RecordType.PRACTICE);
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
		View widget = shadowOf(manager).getViewFor(id);
		// 109 matches 1200 over the eleven days from the first row to today, truncated; 100 is the
		// sum of the last seven days.
		assertEquals("109", text(widget, R.id.daily));
		assertEquals("100", text(widget, R.id.weekly));
		assertEquals(R.drawable.arrow_down, arrow(widget));
		record(0, 2000, RecordType.PRACTICE);
		systemUpdate(id);
		widget = shadowOf(manager).getViewFor(id);
		// With 2000 more today, 3200 / 11 truncates to 290 and the week holds 2100.
		assertEquals("290", text(widget, R.id.daily));
		assertEquals("2100", text(widget, R.id.weekly));
		assertEquals(R.drawable.arrow_up, arrow(widget));
		record(0, 1, RecordType.PRACTICE);
		start(AdMobActivity.class);
		// Creating and destroying MainActivity must refresh the widget with no broadcast; next()
		// is the intent that AdMobActivity queued.
		Robolectric.buildActivity(MainActivity.class, next()).setup().destroy();
		widget = shadowOf(manager).getViewFor(id);
		assertEquals("291", text(widget, R.id.daily));
		assertEquals("2101", text(widget, R.id.weekly));
		// A click on the widget must open MainActivity.
		widget.performClick();
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
	}
}
