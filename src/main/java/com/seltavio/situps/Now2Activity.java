/*
 * Live sit-up counting screen. A Counter built with tickRunnable holds the session count. Screen
 * taps, the sound button and a menu-key popup with ±1, ±10 and ±50 buttons and a seek bar change
 * it through listener objects that receive this activity. The counter is reset and started in
 * onCreate, stopped in onPause, restarted in onResume, and stopped in onDestroy, together with
 * removing tickRunnable from handler. Back and home open a dialog instead of leaving.
 * recordProgress turns a finished count into an intensity level for the current plan and writes
 * two database rows.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

import java.util.Date;

public class Now2Activity extends LanguageActivity {
	/**
	 * The displayed value is savedCount + pendingCount. onCreate reads savedCount from prefs and
	 * sets pendingCount to 0.
	 */
	public int savedCount;
	public int pendingCount;
	public int sessionCount;
	private AutoBgButton arrowButton;

	Button soundButton;
	private AutoBgButton completeButton;
	TextView countText;
	TextView totalText;
	public boolean soundOn;
	/**
	 * Written only by recordProgress. It keeps its previous value when planId is not one of the
	 * six plans handled there.
	 */
	private int intensityLevel;
	/**
	 * Target of the last TRAINING record. It stays 0 when no such record exists.
	 */
	private int planId;
	public int tickCount;
	private PopupWindow countPopup;
	View popupView;
	private AutoBgButton popupSubtractButton;
	private AutoBgButton popupPlusButton;
	private AutoBgButton popupSubtract10Button;
	private AutoBgButton popupPlus10Button;
	private AutoBgButton popupSubtract50Button;
	private AutoBgButton popupPlus50Button;
	private AutoBgButton popupCompleteButton;
	/**
	 * Times of the latest and the previous ACTION_DOWN, compared in onTouchEvent to drop taps that
	 * come too close together.
	 */
	private long currentTapTime;
	private long previousTapTime;
	SeekBar popupSeekBar;
	private ImageView popupTitle;
	TextView popupCount;
	/**
	 * Only showPopup sets this to true, after the popup exists. hidePopup relies on that because
	 * it dismisses countPopup without a null check.
	 */
	boolean popupShowing;
	boolean counting;
	/**
	 * Set on ACTION_DOWN and cleared on ACTION_UP, so each touch is counted at most once.
	 */
	private boolean touching;
	public Counter counter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFormat(PixelFormat.RGBA_8888);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.now2);
		
		if (!contentFailed) {
			soundButton = (Button) this.findViewById(R.id.sound);
			completeButton = (AutoBgButton) this.findViewById(R.id.now2_complete);
			countText = (TextView) this.findViewById(R.id.count);
			totalText = (TextView) this.findViewById(R.id.now2_total);
			arrowButton = (AutoBgButton) this.findViewById(R.id.now2_arrow);

			soundButton.setOnClickListener(soundClickListener);
			soundButton.setOnTouchListener(soundTouchListener);
			completeButton.setOnClickListener(completeClickListener);
			arrowButton.setOnClickListener(arrowClickListener);

			// Stores 0 just before reading savedCount back, so each visit to this screen starts
			// counting from the stored zero.
			SettingsPrefs.setSavedCount(this, 0);
			SitUpsDatabase.getInstance();
			WorkoutRecord currentTraining = SitUpsDatabase.getLastRecordOfType(this, RecordType.TRAINING);
			if (currentTraining != null) {
				planId = currentTraining.getTarget();
			}

			savedCount = SettingsPrefs.getSavedCount(this);
			pendingCount = 0;
			countText.setText((savedCount + pendingCount) + "");
			totalText.setText((savedCount + pendingCount) + "");

			// First-run instruction dialog. imageRunnable is posted to imageHandler to animate
			// dialogImage, and the cancel button is given to StopBlinkDismissListener.
			if (SettingsPrefs.isFirst(this)) {
				AlertDialog dialog = new AlertDialog.Builder(Now2Activity.this)
						.create();
				showDialogWithAds(dialog);
				dialog.getWindow().setContentView(R.layout.workout_dialog);
				dialogImage = (ImageView) dialog.findViewById(R.id.image);
				imageHandler.post(imageRunnable);
				Button btnCancel = (Button) dialog.findViewById(R.id.no);
				btnCancel.setOnClickListener(new StopBlinkDismissListener(this, dialog));
			}

			// The sound flag is read from prefs each time the screen is created, and the button
			// background follows it.
			soundOn = SettingsPrefs.isSoundOn(this);
			if (soundOn) {
				soundButton.setBackgroundResource(R.drawable.button_soundon);
			} else {
				soundButton.setBackgroundResource(R.drawable.button_soundoff);
			}

			// counter
			counter = new Counter(this, tickRunnable);
			// Reset, then start, then seed the count with sessionCount, in that order.
			counter.reset();
			counter.start();
			counter.setCount(sessionCount);
		}
	}

	View.OnClickListener soundClickListener = new Now2SoundToggleListener(this);

	View.OnTouchListener soundTouchListener = new Now2SoundTouchListener(this);

	View.OnClickListener completeClickListener = new PrimaryActionListener(
			this);

	OnClickListener arrowClickListener = new Now2ArrowClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns true after opening the dialog, so the default back handling, which
			// would finish the activity, never runs.
			showExitDialog();
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME) {
			showExitDialog();
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// When the layout failed, menu is reported as unhandled. Otherwise the key toggles the
			// count popup.
			if (contentFailed) {
				handled = false;
			} else {
				if (popupShowing) {
					hidePopup();
				} else {
					showPopup();
				}
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * The confirmation dialog goes through showDialogWithAds before its layout is set, so the
	 * buttons are looked up in the replaced content.
	 */
	private void showExitDialog() {
		AlertDialog dialog = new AlertDialog.Builder(Now2Activity.this).create();
		showDialogWithAds(dialog);
		dialog.getWindow().setContentView(R.layout.training_dialog);
		Button btnNext = (Button) dialog.findViewById(R.id.yes);
		btnNext.setOnClickListener(new DialogNextClickListener(this, dialog));
		Button btnCancel = (Button) dialog.findViewById(R.id.no);
		btnCancel.setOnClickListener(new CloseDialogListener(this, dialog));
	}

	//popup operation
	final void hidePopup() {
		popupShowing = false;
		countPopup.dismiss();
	}

	/**
	 * A new PopupWindow and view are built on every call. If inflation throws, FatalErrorNotice is
	 * shown and the method returns before popupShowing is set, so hidePopup is never reached for
	 * it.
	 */
	final void showPopup() {
		countPopup = new PopupWindow(this);
		countPopup.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		countPopup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		countPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		try{
			popupView = inflater.inflate(R.layout.number_control, null);
		} catch(Exception ex) {
			new FatalErrorNotice(this).show();
			return;
		}
		countPopup.setContentView(popupView);

		popupTitle = (ImageView) popupView.findViewById(R.id.popup_title);
		popupTitle.setOnClickListener(popupTitleListener);
		popupCount = (TextView) popupView.findViewById(R.id.popup_count);
		// The popup opens showing the same saved-plus-pending total as the main counter text.
		popupCount.setText((savedCount + pendingCount) + "");
		popupSubtractButton = (AutoBgButton) popupView.findViewById(R.id.popup_subtract);
		popupSubtractButton.setOnClickListener(subtractListener);
		popupPlusButton = (AutoBgButton) popupView.findViewById(R.id.popup_plus);
		popupPlusButton.setOnClickListener(plusListener);
		popupSubtract10Button = (AutoBgButton) popupView.findViewById(R.id.popup_subtract10);
		popupSubtract10Button.setOnClickListener(subtract10Listener);
		popupPlus10Button = (AutoBgButton) popupView.findViewById(R.id.popup_plus10);
		popupPlus10Button.setOnClickListener(plus10Listener);
		popupSubtract50Button = (AutoBgButton) popupView.findViewById(R.id.popup_subtract50);
		popupSubtract50Button.setOnClickListener(subtract50Listener);
		popupPlus50Button = (AutoBgButton) popupView.findViewById(R.id.popup_plus50);
		popupPlus50Button.setOnClickListener(plus50Listener);

		popupSeekBar = (SeekBar) popupView.findViewById(R.id.seekbar);
		popupSeekBar.setOnSeekBarChangeListener(seekBarListener);

		popupCompleteButton = (AutoBgButton) popupView.findViewById(R.id.popup_btn_complete);
		popupCompleteButton.setOnClickListener(popupCompleteListener);

		// Touches on the popup's view are handled by PopupOutsideTouchListener.
		popupView.setOnTouchListener(new PopupOutsideTouchListener(this));
		
		countPopup.setAnimationStyle(R.style.AnimBottom);
		// Anchored to the R.id.content view, at the right edge and vertically centred, with no
		// offset.
		countPopup.showAtLocation((View) findViewById(R.id.content), Gravity.RIGHT | Gravity.CENTER_VERTICAL,
				0, 0);
		popupShowing = true;
		
		countPopup.setOutsideTouchable(true);
		countPopup.setFocusable(true);
	}

	OnClickListener popupCompleteListener = new SecondaryActionListener(this);

	OnClickListener popupTitleListener = new Now2ActionClickListener(this);

	View.OnClickListener subtractListener = new DecrementClickListener(this);

	View.OnClickListener plusListener = new IncrementClickListener(this);

	View.OnClickListener subtract10Listener = new DecrementByTenClickListener(this);

	View.OnClickListener plus10Listener = new IncrementByTenClickListener(this);

	View.OnClickListener subtract50Listener = new DecreaseClickListener(this);

	View.OnClickListener plus50Listener = new IncreaseClickListener(this);

	SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekListener(this);

	//android lifecycle callbacks
	@Override
	protected void onResume() {
		super.onResume();
		if (!contentFailed) {
			// The counter is null when contentFailed was set in onCreate, so it is checked before
			// restarting.
			if (counter != null) {
				if (!counter.isRunning()) {
					counter.start();
				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (!contentFailed) {
			// The popup is dismissed on pause, so a fresh one is built the next time the menu key
			// is pressed.
			if (popupShowing) {
				hidePopup();
			}
			if (counter != null) {
				if (counter.isRunning()) {
					counter.stop();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, widgetManager);
		if (!contentFailed) {
			// When contentFailed is false, onCreate always created the counter, so it can be
			// stopped here without a null check.
			handler.removeCallbacks(tickRunnable);
			counter.stop();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		if (!contentFailed) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (touching) {
					handled = true;
				} else {
					touching = true;
					previousTapTime = currentTapTime;
					currentTapTime = System.currentTimeMillis();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (touching) {
					if (currentTapTime - previousTapTime > 500) {
						counter.setCount(counter.getCount() + 1);
						counter.updateRunnable.run();
					}
					touching = false;
				} else {
					handled = true;
				}
				break;
			}
		}
		return handled;
	}

	//some animation
	ImageView dialogImage;
	/**
	 * Posts the instruction-image animation for the first-run dialog built in onCreate.
	 */
	Handler imageHandler = new Handler();
	Runnable imageRunnable = new InstructionBlinkRunnable(this);

	//counter update
	private Runnable tickRunnable = new CountUpdateRunnable(this);
	private Handler handler = new Handler();
	
	/**
	 * The dialog can be cancelled. Its yes button goes to IntroduceClickListener and its no button
	 * to CancelDialogListener.
	 */
	public final void showFinishDialog() {
		AlertDialog dialog = new AlertDialog.Builder(Now2Activity.this).create();
		showDialogWithAds(dialog);
		dialog.getWindow().setContentView(R.layout.now2_dialog);
		dialog.setCancelable(true);

		AutoBgButton btnYes = (AutoBgButton) dialog.findViewById(R.id.yes);
		btnYes.setOnClickListener(new IntroduceClickListener(this, dialog));
		AutoBgButton btnNo = (AutoBgButton) dialog.findViewById(R.id.no);
		btnNo.setOnClickListener(new CancelDialogListener(this, dialog));
	}

	/**
	 * Level 0, 1 or 2 by plan. Plans 0 and 3 split at 6 and 11, plans 6 and 9 at 21 and 26, plan
	 * 12 at 36 and 41, and plan 15 at 51 and 61. For example, plan 12 with 38 finished gives level
	 * 1. Any other planId leaves intensityLevel as it was.
	 */
	public final void recordProgress(int finishedCount) {
		Date now = new Date();
		if (planId == 0) {
			if (finishedCount < 6) {
				intensityLevel = 0;
			} else if (finishedCount > 5 && finishedCount < 11) {
				intensityLevel = 1;
			} else if (finishedCount > 10) {
				intensityLevel = 2;
			}
		} else if (planId == 3) {
			if (finishedCount < 6) {
				intensityLevel = 0;
			} else if (finishedCount > 5 && finishedCount < 11) {
				intensityLevel = 1;
			} else if (finishedCount > 10) {
				intensityLevel = 2;
			}
		} else if (planId == 6) {
			if (finishedCount < 21) {
				intensityLevel = 0;
			} else if (finishedCount > 20 && finishedCount < 26) {
				intensityLevel = 1;
			} else if (finishedCount > 25) {
				intensityLevel = 2;
			}
		} else if (planId == 9) {
			if (finishedCount < 21) {
				intensityLevel = 0;
			} else if (finishedCount > 20 && finishedCount < 26) {
				intensityLevel = 1;
			} else if (finishedCount > 25) {
				intensityLevel = 2;
			}
		} else if (planId == 12) {
			if (finishedCount < 36) {
				intensityLevel = 0;
			} else if (finishedCount > 35 && finishedCount < 41) {
				intensityLevel = 1;
			} else if (finishedCount > 40) {
				intensityLevel = 2;
			}
		} else if (planId == 15) {
			if (finishedCount < 51) {
				intensityLevel = 0;
			} else if (finishedCount > 50 && finishedCount < 61) {
				intensityLevel = 1;
			} else if (finishedCount > 60) {
				intensityLevel = 2;
			}
		}

		// Year and month are shifted from Date's 1900-based and zero-based values, as in
		// MainActivity.
		SitUpsDatabase.getInstance();
		// Two rows are written for the same day, plan and level: the finished count as a TEST
		// row, then 0 as a TRAINING row.
		SitUpsDatabase.insertRecord(this, now.getYear() + 1900,
				now.getMonth() + 1, now.getDate(), planId, intensityLevel,
				finishedCount, RecordType.TEST.getCode());
		SitUpsDatabase.getInstance();
		SitUpsDatabase.insertRecord(this, now.getYear() + 1900,
				now.getMonth() + 1, now.getDate(), planId, intensityLevel, 0,
				RecordType.TRAINING.getCode());
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.sendScreenView(this, "Now2Activity");
	}
	
	/**
	 * Sets this screen's primary and secondary ad ids and a standard banner size.
	 */
	@Override
	public final void initAds() {
		adController.init(AdConfig.now2PrimaryId, AdConfig.now2SecondaryId);
		adController.setAdSize(AdSize.BANNER);
	}
}
