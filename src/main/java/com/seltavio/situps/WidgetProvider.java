/*
 * Builds the home-screen widget: the average sit-ups per day since the first stored workout, the
 * total for the current week, and an arrow showing whether this week's pace falls below that
 * average. All of the work is in the static refreshWidget, which onUpdate calls and which other
 * screens can call with an AppWidgetManager. It reads the first record, the overall total and the
 * per-day totals from SitUpsDatabase, then pushes one RemoteViews to every placed instance.
 * Tapping the widget opens MainActivity, and with no stored record it shows zeros and a down
 * arrow.
 */
package com.seltavio.situps;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.seltavio.common.ErrorReporter;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WidgetProvider extends AppWidgetProvider {
    /**
     * getInstance hands out this one object; refreshWidget is static, so it needs no instance.
     */
    private static WidgetProvider instance = new WidgetProvider();

    public static WidgetProvider getInstance() {
        return instance;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        refreshWidget(context, appWidgetManager);
    }

    public static void refreshWidget(Context context, AppWidgetManager appWidgetManager) {
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        // A tap anywhere on the widget layout starts MainActivity; the request code and flags are
        // both 0.
        updateViews.setOnClickPendingIntent(R.id.widget_layout,
                PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0));

        SitUpsDatabase.getInstance();
        WorkoutRecord config = SitUpsDatabase.getFirstRecord(context);
        long days = 0;
        long dailyAverage;
        if (config != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            int year = config.getYear();
            int month = config.getMonth();
            int day = config.getDay();

            String firstDate = year + "-" + month + "-" + day;
            Date currentDate = new Date();
            // Today is formatted and parsed back so that both dates fall at midnight and diff
            // covers whole days only.
            String nowDate = sdf.format(currentDate);
            try {
                Date startData = sdf.parse(firstDate);
                Date nowData = sdf.parse(nowDate);
                long diff = nowData.getTime() - startData.getTime();
                // Both the first day and today are counted: a first record ten days back gives 11.
                // abs also counts a first date that lies in the future. The hours are rounded to
                // whole days, so a daylight-saving hour loses no day.
                days = (Math.abs(diff) / 1000 / 60 / 60 + 12) / 24 + 1;
            } catch (ParseException e) {
                ErrorReporter.report(e);
                e.printStackTrace();
            }
            SitUpsDatabase.getInstance();
            int total = SitUpsDatabase.getTotalNum(context);
            // The day formula always gives at least 1, so days stays 0 only when parsing failed;
            // the average then shows 0 instead of dividing by zero.
            if (days == 0) {
                dailyAverage = 0;
            } else {
                // Integer division: 95 sit-ups over 10 days shows 9.
                dailyAverage = total / days;
            }
            updateViews.setTextViewText(R.id.daily, dailyAverage + "");
            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so there is one slot per day
            // from Sunday through today; on a Wednesday that is four slots.
            int[] y = new int[calendar.get(Calendar.DAY_OF_WEEK)];
            int[] m = new int[y.length];
            int[] d = new int[y.length];
            int a = 0;
            // Work out the dates from the start of this week until today, stepping back into the previous month if needed
            for (a = 0; a < y.length; a++) {
                // A day number of 0 or below means that weekday falls in the previous month, so it
                // is counted back from that month's length. On a Wednesday the 2nd after a 30-day
                // month, DAY_OF_WEEK is 4: slots 0 and 1 give 2-3+a = -1 and 0, so they become
                // days 30-(3-2)+a = 29 and 30 of the previous month, and slots 2 and 3 become days
                // 1 and 2.
                if (currentDate.getDate() - (calendar.get(Calendar.DAY_OF_WEEK) - 1) + a <= 0) {
                    // Date.getMonth is zero-based, so getMonth()+1 is the current month's number;
                    // each month listed here follows a 31-day month, and January steps back to
                    // December of the previous year.
                    if ((currentDate.getMonth() + 1 == 2) || (currentDate.getMonth() + 1 == 4)
                            || (currentDate.getMonth() + 1 == 6) || (currentDate.getMonth() + 1 == 8)
                            || (currentDate.getMonth() + 1 == 9) || (currentDate.getMonth() + 1 == 11) || (currentDate.getMonth() + 1 == 1)) {
                        d[a] = 31 - (calendar.get(Calendar.DAY_OF_WEEK) - 1 - currentDate.getDate()) + a;
                        if (currentDate.getMonth() + 1 == 1) {
                            m[a] = 12;
                            y[a] = currentDate.getYear() + 1900 - 1;
                        } else {
                            // m holds one-based months, so the zero-based current month is already
                            // the previous month's number.
                            m[a] = currentDate.getMonth();
                            y[a] = currentDate.getYear() + 1900;
                        }
                    } else if ((currentDate.getMonth() + 1 == 5) || (currentDate.getMonth() + 1 == 7)
                            || (currentDate.getMonth() + 1 == 10) || (currentDate.getMonth() + 1 == 12)) {
                        // May, July, October and December follow 30-day months.
                        d[a] = 30 - (calendar.get(Calendar.DAY_OF_WEEK) - 1 - currentDate.getDate()) + a;
                        m[a] = currentDate.getMonth();
                        y[a] = currentDate.getYear() + 1900;
                    } else if (currentDate.getMonth() + 1 == 3) {
                        // March follows February, whose length depends on this year.
                        int currentYear = currentDate.getYear() + 1900;
                        // February has 29 days only in leap years
                        if (currentYear % 4 != 0 || (currentYear % 100 == 0 && currentYear % 400 != 0)) {
                            d[a] = 28 - (calendar.get(Calendar.DAY_OF_WEEK) - 1 - currentDate.getDate()) + a;
                        } else {
                            d[a] = 29 - (calendar.get(Calendar.DAY_OF_WEEK) - 1 - currentDate.getDate()) + a;
                        }
                        m[a] = currentDate.getMonth();
                        y[a] = currentDate.getYear() + 1900;
                    }

                } else {
                    d[a] = currentDate.getDate() - (calendar.get(Calendar.DAY_OF_WEEK) - 1) + a;
                    // Days inside the current month keep the current month, converted to
                    // one-based.
                    m[a] = currentDate.getMonth() + 1;
                    y[a] = currentDate.getYear() + 1900;
                }
            }
            int weekHit = 0;
            for (int i = 0; i < y.length; i++) {
                SitUpsDatabase.getInstance();
                // Adds each stored daily total from Sunday through today.
                weekHit += SitUpsDatabase.getDailyTotal(context, y[i], m[i], d[i]);
            }
            updateViews.setTextViewText(R.id.weekly, weekHit + "");
            // With more than a week of history, this week's pace (weekHit divided by the days
            // elapsed this week) is compared to the overall daily average: below it shows the down
            // arrow, otherwise the up arrow.
            if (days > 7) {
                int averageWeekly = weekHit / calendar.get(Calendar.DAY_OF_WEEK);
                if (averageWeekly < dailyAverage) {
                    updateViews.setImageViewResource(R.id.arrow, R.drawable.arrow_down);
                } else {
                    updateViews.setImageViewResource(R.id.arrow, R.drawable.arrow_up);
                }
            } else {
                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based, hence month - 1; the first record's week is then
                // matched against today's by year and week of year.
                c.set(year, month - 1, day);
                if (c.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && c.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR)) {
                    if (days != 0) {
                        // When the first record lies in this week, the week total is spread over
                        // all days since that record instead, e.g. 30 sit-ups over 3 days gives
                        // 10.
                        long average = weekHit / days;
                        if (average < dailyAverage) {
                            updateViews.setImageViewResource(R.id.arrow, R.drawable.arrow_down);
                        } else {
                            updateViews.setImageViewResource(R.id.arrow, R.drawable.arrow_up);
                        }
                    } else {
                        updateViews.setImageViewResource(R.id.arrow, R.drawable.arrow_up);
                    }

                } else {
                    int averageWeekly = weekHit / calendar.get(Calendar.DAY_OF_WEEK);
                    if (averageWeekly < dailyAverage) {
                        updateViews.setImageViewResource(R.id.arrow, R.drawable.arrow_down);
                    } else {
                        updateViews.setImageViewResource(R.id.arrow, R.drawable.arrow_up);
                    }
                }
            }
            ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
            // Every placed instance of this widget receives the same views.
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), updateViews);
        } else {
            // With no stored record, zero totals and a down arrow are shown.
            updateViews.setTextViewText(R.id.daily, 0L + "");
            updateViews.setTextViewText(R.id.weekly, 0 + "");
            updateViews.setImageViewResource(R.id.arrow, R.drawable.arrow_down);
            ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), updateViews);
        }

    }
}
