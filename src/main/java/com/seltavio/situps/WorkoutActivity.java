/*
 * Counts the sit-ups of one workout. Touches on the screen add to a count that the static methods
 * of Counter share, and the menu key opens a bottom panel with buttons and a seek bar for
 * adjusting it. Displayed totals are Counter's count plus tempCount, shown next to the stored
 * record and the number still needed to reach it. Lifecycle methods stop and restart the counter
 * and close the panel. completeWorkout stores the result in SitUpsDatabase, updates the overall
 * and daily records in SettingsPrefs, and moves on to StatisticActivity.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.seltavio.ads.AdConfig;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.AutoBgButton;
import com.seltavio.common.FatalErrorNotice;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Calendar;
import java.util.Date;

/**
 * WorkoutActivity - Extends LanguageActivity
 *
 * Counts the sit-ups of a workout and shows the progress against the record.
 */
public class WorkoutActivity extends LanguageActivity {

    TextView gapView, countView;
    private Button completeButton, completePopupButton;
    Button soundButton;
    private AutoBgButton  subtractButton, plusButton, subtract10Button, plus10Button, subtract50Button, plus50Button,
            arrowButton;
    public boolean soundOn;
    public boolean newRecord;
    ImageView dialogImage;
    /**
     * Set from Counter when the workout completes and sent on as the Count extra.
     */
    public int workoutCount;
    public int savedCount;
    /**
     * Added to Counter's count wherever a total is shown or stored.
     */
    public int tempCount;
    private PopupWindow popupWindow;
    View popupView;
    private ImageView popupTitleImage;
    TextView popupCountView;
    SeekBar seekBar;
    boolean isCounting;
    /**
     * True between showPopup and hidePopup; the menu key and onPause use it to decide whether the
     * panel must be closed.
     */
    boolean popupShowing;

    /**
     * Start times in milliseconds of the latest press and the one before it, compared by
     * onTouchEvent.
     */
    private long pressTime;
    private long previousPressTime;
    /**
     * Makes each down/up pair count once: a second down before an up, or an up with no down, is
     * ignored.
     */
    private boolean isPressing;

    /**
     * getCount, setCount and reset are called on the Counter class itself, so the count is shared
     * rather than held by this object.
     */
    public Counter counter = null;

    TextView recordView;

    /**
     * Created while the activity is constructed, so runnables posted to it run on the UI thread.
     */
    Handler handler = new Handler();



    // ----------------------------------------------------------------
    // - CLASS-LEVEL INSTANCE METHODS                               -
    // ----------------------------------------------------------------

    // **************************************************  onCreate  **************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.workout);

        if (!contentFailed) {
            soundButton = (Button)findViewById(R.id.sound);
            gapView = (TextView)findViewById(R.id.workout_gap);
            recordView = (TextView)findViewById(R.id.workout_record);

            countView = (TextView)findViewById(R.id.count);
            arrowButton = (AutoBgButton)findViewById(R.id.workout_arrow);


            completeButton = (Button) findViewById(R.id.workout_complete);



            LinearLayout recordLayout = (LinearLayout)findViewById(R.id.workout_record_layout);
            Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_text);
            recordLayout.startAnimation(rotateAnim);

            soundButton.setOnClickListener(soundClickListener);

            soundButton.setOnTouchListener(soundTouchListener);

            arrowButton.setOnClickListener(arrowClickListener);

            completeButton.setOnClickListener(completeClickListener);

            SettingsPrefs.setWorkStartTime(this,Calendar.getInstance().getTimeInMillis());


            newRecord = false;
            // The saved count is zeroed and then read back, so every workout starts from 0.
            SettingsPrefs.setSavedCount(this, 0);


            savedCount = SettingsPrefs.getSavedCount(this);
            tempCount = 0;

            countView.setText("" + (savedCount + tempCount));

            recordView.setText("" + SettingsPrefs.getRecord(this));
            // The gap is how many are still needed to reach the record, never below 0: with a
            // record of 50, 20 counted shows 30 and 60 counted shows 0.
            if(SettingsPrefs.getRecord(this) - savedCount - tempCount > 0) {
                gapView.setText("" + (SettingsPrefs.getRecord(this) - savedCount - tempCount));
            } else {
                gapView.setText("0");
            }

            if (SettingsPrefs.isFirst(this)) {
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                showDialogWithAds(dialog);
                dialog.getWindow().setContentView(R.layout.workout_dialog);
                dialog.setCancelable(true);
                dialogImage = (ImageView)dialog.findViewById(R.id.image);
                // The instruction animation starts after onCreate returns, once the dialog's image
                // view has been found.
                handler.post(animateRunnable);
                AutoBgButton dialogNoButton = (AutoBgButton)dialog.findViewById(R.id.no);
                dialogNoButton.setOnClickListener(new StopAndDismissClickListener(this, dialog));
            }

            soundOn = SettingsPrefs.isSoundOn(this);
            if (soundOn) {
                soundButton.setBackgroundResource(R.drawable.button_soundon);
            } else {
                soundButton.setBackgroundResource(R.drawable.button_soundoff);
            }



            counter = new Counter(this, new UpdateDisplayRunnable(this));

            // Clears the shared count left from an earlier workout before counting starts.
            Counter.reset();
            counter.start();

            if (SettingsPrefs.isFirstPopup(this)) {
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                showDialogWithAds(dialog);
                dialog.getWindow().setContentView(R.layout.popup_dialog);
                Button okButton = (AutoBgButton)dialog.findViewById(R.id.ok);
                okButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
            }


        }


    }

    @Override
    public final void initAds() {
        // Uses the workout ad IDs with a standard banner.
        adController.init(AdConfig.WORKOUT_PRIMARY_ID, AdConfig.WORKOUT_SECONDARY_ID);
        adController.setAdSize(AdSize.BANNER);
    }

    // **************************************************  OnClick Listeners  *****************************************

    View.OnClickListener soundClickListener = new SoundClickListener(this);

    /**
     * These listener fields are built while the activity object is constructed, before onCreate
     * runs, and each holds this activity.
     */
    View.OnClickListener completeClickListener = new FirstActionClickListener(this);

    View.OnClickListener popupCompleteListener = new SecondActionClickListener(this);

    View.OnTouchListener soundTouchListener = new WorkoutSoundTouchListener(this);

    SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekBarListener(this);

    View.OnClickListener popupTitleClickListener = new CloseClickListener(this);

    View.OnClickListener subtractClickListener = new SubtractOneClickListener(this);

    View.OnClickListener plusClickListener = new AddOneClickListener(this);

    View.OnClickListener subtract10ClickListener = new SubtractTenClickListener(this);

    View.OnClickListener plus10ClickListener = new AddTenClickListener(this);

    View.OnClickListener subtract50ClickListener = new SubtractFiftyClickListener(this);

    View.OnClickListener plus50ClickListener = new AddFiftyClickListener(this);

    View.OnClickListener arrowClickListener = new WorkoutArrowClickListener(this);


    // ****************************************************  popup stuff  *********************************************

    final void hidePopup() {
        // Callers in this class check popupShowing first, because popupWindow is assigned only in
        // showPopup.
        popupShowing = false;
        popupWindow.dismiss();
        popupWindow.setFocusable(false);
    }

    final void showPopup() {
        // A new PopupWindow is built on every show, so its views and listeners are bound afresh
        // each time.
        popupWindow = new PopupWindow(this);

        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        try {
            popupView = layoutInflater.inflate(R.layout.number_control, null);
        } catch (Exception e) {
            // If the panel layout cannot be inflated, an error notice appears and popupShowing
            // stays false.
            new FatalErrorNotice(this).show();
            return;
        }
        popupWindow.setContentView(popupView);

        popupCountView = (TextView)popupView.findViewById(R.id.popup_count);
        popupCountView.setText("" + (Counter.getCount() + tempCount));

        popupTitleImage = (ImageView) popupView.findViewById(R.id.popup_title);
        popupTitleImage.setOnClickListener(popupTitleClickListener);

        plusButton = (AutoBgButton)popupView.findViewById(R.id.popup_plus);
        plusButton.setOnClickListener(plusClickListener);

        subtractButton = (AutoBgButton)popupView.findViewById(R.id.popup_subtract);
        subtractButton.setOnClickListener(subtractClickListener);

        subtract10Button = (AutoBgButton)popupView.findViewById(R.id.popup_subtract10);
        subtract10Button.setOnClickListener(subtract10ClickListener);

        plus10Button = (AutoBgButton)popupView.findViewById(R.id.popup_plus10);
        plus10Button.setOnClickListener(plus10ClickListener);

        subtract50Button = (AutoBgButton)popupView.findViewById(R.id.popup_subtract50);
        subtract50Button.setOnClickListener(subtract50ClickListener);

        plus50Button = (AutoBgButton)popupView.findViewById(R.id.popup_plus50);
        plus50Button.setOnClickListener(plus50ClickListener);


        seekBar = (SeekBar) popupView.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        completePopupButton = (AutoBgButton) popupView.findViewById(R.id.popup_btn_complete);
        completePopupButton.setOnClickListener(popupCompleteListener);

        // Touches on the panel's background go to PopupDismissTouchListener.
        popupView.setOnTouchListener(new PopupDismissTouchListener(this));

        popupWindow.setAnimationStyle(R.style.AnimBottom);

        // Anchored to the content view at the bottom centre, at full width.
        popupWindow.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupShowing = true;
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    // **************************************************  onResume  **************************************************
    @Override
    protected void onResume() {
        super.onResume();

        if (!contentFailed) {
            // onPause stops the counter, so it is restarted here when it is not already running.
            if (counter != null && !counter.isRunning()) {
                counter.start();
            }

            // Refreshed from the shared count, which may have changed while the screen was paused.
            countView.setText(String.valueOf((Counter.getCount() + tempCount)));


            if(SettingsPrefs.getRecord(this) - Counter.getCount() - tempCount > 0) {
                gapView.setText(String.valueOf((SettingsPrefs.getRecord(this) - Counter.getCount() - tempCount)));
            } else {
                gapView.setText("0");
            }

            // Shows the larger of the stored record and the current total: with a record of 50 and
            // 62 counted, it shows 62.
            if (SettingsPrefs.getRecord(this) > Counter.getCount() + tempCount) {
                recordView.setText(String.valueOf(SettingsPrefs.getRecord(this)));
            } else {
                recordView.setText(String.valueOf((Counter.getCount() + tempCount)));
            }
        }
    }


    // **************************************************  onPause  ***************************************************
    @Override
    protected void onPause() {
        super.onPause();


        if (!contentFailed) {

            if (popupShowing) {
                // The panel is closed so its window is not left open while the activity is out of
                // view.
                hidePopup();
            }

            if (counter != null && counter.isRunning()) {
                counter.stop();
            }
        }
    } // end onPause

    // *******************************************************************************************  onDestroy  ***
    @Override
    protected void onDestroy() {
        // The widget is refreshed on every destroy, even when contentFailed, so it reflects any
        // workout that completeWorkout stored.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        WidgetProvider.getInstance();
        WidgetProvider.refreshWidget(this, appWidgetManager);

        if (!contentFailed) {
            SettingsPrefs.setSavedCount(this, 0);
            // counter was created in onCreate under the same contentFailed check.
            counter.stop();
        }
        super.onDestroy();
    }


    // **************************************************************************  onTouchEvent  ****************
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!contentFailed) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isPressing) {
                        return true;
                    }

                    isPressing = true;
                    // The old start time is kept so the release can measure the gap between the
                    // two presses.
                    previousPressTime = pressTime;
                    pressTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isPressing) {
                        return true;
                    }

                    // Only count a touch when it comes more than half a second after the previous one
                    if ((pressTime - previousPressTime) > 500) {
                        // Presses starting at 1000 and 1400 ms are 400 ms apart, so the second
                        // adds nothing; the first press of the workout is compared with 0 and is
                        // always counted.
                        Counter.setCount(Counter.getCount() + 1);

                        // Run directly on the UI thread so the display updates at once.
                        counter.updateRunnable.run();
                    }

                    isPressing = false;
                    break;
                default:
                    break;
            }

        }
        // Every event returns false, even one that was counted.
        return false;
    }

    // **************************************************************************  onKeyDown  ****************
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(this, MainActivity.class);
            // Leaving with back discards the saved count.
            SettingsPrefs.setSavedCount(this, 0);
            this.finish();
            this.startActivity(intent);

            return true;
        }

        else if (keyCode == KeyEvent.KEYCODE_HOME) {
            // the home key is reported as handled
        } // end if/else if

        else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // If the layout failed, the menu key is reported as unhandled; otherwise it opens or
            // closes the panel.
            if (contentFailed) {
                handled = false;

            } else {
                if (popupShowing) {
                    hidePopup();
                } else {
                    showPopup();
                }
            }
        }

        else {
            // All other keys get the default handling.
            handled = super.onKeyDown(keyCode, event);
        } // end if/else if/else

        return handled;
    } // end onKeyDown()

    // **************************************************************************  completeWorkout  ****************
    static void completeWorkout(WorkoutActivity activity) {
        Intent intent = new Intent(activity, StatisticActivity.class);
        // The final count is read from the shared Counter.
        activity.workoutCount = Counter.getCount();
        if (activity.newRecord) {
            // A new record includes tempCount as well.
            SettingsPrefs.setRecord(activity, activity.workoutCount + activity.tempCount);
        }
        Date date = new Date();
        SitUpsDatabase.getInstance();
        // Date years count from 1900 and months from 0, hence +1900 and +1. The day's total is
        // read before this workout is inserted: 40 earlier today plus 25 counted plus 5 from
        // tempCount gives 70, which replaces a day record of 60.
        int todayTotal = SitUpsDatabase.getDailyTotal(activity, date.getYear() + 1900, date.getMonth() + 1, date.getDate());
        boolean newDayRecord;
        if (activity.workoutCount + todayTotal + activity.tempCount > SettingsPrefs.getTodayRecord(activity)) {
            SettingsPrefs.setTodayRecord(activity, todayTotal + activity.workoutCount + activity.tempCount);
            newDayRecord = true;
        } else {
            newDayRecord = false;
        }
        SitUpsDatabase.getInstance();
        // Stored as a practice record with the total including tempCount and 0 in the two fields
        // after the day.
        SitUpsDatabase.insertRecord(activity, date.getYear() + 1900, date.getMonth() + 1, date.getDate(), 0, 0,
                activity.workoutCount + activity.tempCount, RecordType.PRACTICE.getCode());
        SettingsPrefs.setSavedCount(activity, 0);
        intent.putExtra("NewRecord", activity.newRecord);
        intent.putExtra("NewDayRecord", newDayRecord);
        // Count leaves out tempCount, which travels separately as TempCount.
        intent.putExtra("Count", activity.workoutCount);
        intent.putExtra("TempCount", activity.tempCount);
        activity.startActivity(intent);
        // Finished so that going back from the statistics screen does not return to this workout.
        activity.finish();
    }

    // **************************************************************************  instructionToggleRunnable  ****************
    Runnable animateRunnable = new InstructionToggleRunnable(this);


    @Override
    public void onStart() {
        super.onStart();
        // Reported under the screen name WorkoutActivity.
        AnalyticsTracker.sendScreenView(this, "WorkoutActivity");
    }

}
