/*
 * Entry screen before a test. It marks one of six step signs from the last training record's
 * position and shows an instruction text chosen by the stored level 1 to 6. TestStartListener
 * handles the start button. Back returns to MainActivity.
 */
package com.seltavio.situps;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavio.ads.AdIds;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public class TestActivity extends LanguageActivity {

	private Button startButton;
	private TextView infoText;
	private int position;
	/**
	 * One sign for each step, indexed by the step number.
	 */
	private ImageView signViews[] = new ImageView[6];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.test);
		if(contentFailed) return;
		startButton = (Button) findViewById(R.id.test_btn_start);
		infoText = (TextView) findViewById(R.id.text01);
		signViews[0] = (ImageView) findViewById(R.id.sign);
		signViews[1] = (ImageView) findViewById(R.id.sign2);
		signViews[2] = (ImageView) findViewById(R.id.sign3);
		signViews[3] = (ImageView) findViewById(R.id.sign4);
		signViews[4] = (ImageView) findViewById(R.id.sign5);
		signViews[5] = (ImageView) findViewById(R.id.sign6);
		startButton.setOnClickListener(startClickListener);
		SitUpsDatabase.getInstance();
		WorkoutRecord r = SitUpsDatabase.getLastRecordOfType(this,
				RecordType.TRAINING);
		// With no training record, the position stays 0.
		if (r != null)
			position = r.getTarget();
		// Position 0 marks the first step. Otherwise positions 1–3 map to step 0 and 4–6 to step 1,
		// and the % 6 wraps position 19 back to step 0.
		if (position == 0)
			signViews[position / 3 % 6].setBackgroundResource(R.drawable.step_green);
		else
			signViews[(position - 1) / 3 % 6]
					.setBackgroundResource(R.drawable.step_green);
		int level = SettingsPrefs.getLevel(this,1);
		// Levels outside 1 to 6 keep the layout's own text.
		if (level == 1) {
			infoText.setText(getString(R.string.test1));
		} else if (level == 2) {
			infoText.setText(getString(R.string.test2));
		} else if (level == 3) {
			infoText.setText(getString(R.string.test3));
		} else if (level == 4) {
			infoText.setText(getString(R.string.test4));
		} else if (level == 5) {
			infoText.setText(getString(R.string.test5));
		} else if (level == 6) {
			infoText.setText(getString(R.string.test6));
		}
	}

	@Override
	protected void onDestroy() {
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, mgr);
		super.onDestroy();

	}

	View.OnClickListener startClickListener = new TestStartListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens MainActivity and closes this screen.
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.sendScreenView(this, "TestActivity");
	}

	@Override
	public final void initAds() {
		// Registers this screen's two ad ids.
		adController.init(AdIds.TEST_PRIMARY, AdIds.TEST_SECONDARY);
	}
}
