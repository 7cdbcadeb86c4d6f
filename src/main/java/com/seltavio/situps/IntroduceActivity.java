/*
 * Shows the introduction text for the current level, marks the current step among six signs and
 * waits for the ok button; back is consumed so it does not leave the screen.
 */
package com.seltavio.situps;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavio.common.AnalyticsTracker;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public class IntroduceActivity extends LanguageActivity
{
	private Button okButton;
	private TextView titleView;
	private TextView textView;
	private ImageView[] signViews = new ImageView[6];
	private int stepPosition;
	View.OnClickListener okClickListener = new IntroduceOkListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFormat(android.graphics.PixelFormat.RGBA_8888);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.introduce);
		if (contentFailed)
			return;

		okButton = (Button) findViewById(R.id.introduce_btn_ok);
		titleView = (TextView) findViewById(R.id.text02);
		textView = (TextView) findViewById(R.id.text01);
		signViews[0] = (ImageView) findViewById(R.id.sign);
		signViews[1] = (ImageView) findViewById(R.id.sign2);
		signViews[2] = (ImageView) findViewById(R.id.sign3);
		signViews[3] = (ImageView) findViewById(R.id.sign4);
		signViews[4] = (ImageView) findViewById(R.id.sign5);
		signViews[5] = (ImageView) findViewById(R.id.sign6);
		okButton.setOnClickListener(okClickListener);

		// Level defaults to 1 when none is stored; only level 1 gets a title.
		int level = SettingsPrefs.getLevel(this, 1);
		if (level == 1) // 第一阶段
			titleView.setText(getString(R.string.introduce));
		else
			titleView.setText("");
		// Levels 1 to 6 each have a text; any other level keeps the text from the layout.
		if (level == 1)
		{
			textView.setText(getString(R.string.introduce1));
		}
		else if (level == 2)
		{
			textView.setText(getString(R.string.introduce2));
		}
		else if (level == 3)
		{
			textView.setText(getString(R.string.introduce3));
		}
		else if (level == 4)
		{
			textView.setText(getString(R.string.introduce4));
		}
		else if (level == 5)
		{
			textView.setText(getString(R.string.introduce5));
		}
		else if (level == 6)
		{
			textView.setText(getString(R.string.introduce6));
		}
		SitUpsDatabase.getInstance();
		WorkoutRecord record = SitUpsDatabase.getLastRecordOfType(this, RecordType.TRAINING);
		// Without a training record stepPosition stays 0, so the first sign is marked.
		if (record != null)
			stepPosition = record.getTarget();
		// (stepPosition / 3) % 6 is 0 to 5 for a non-negative target, matching the six signs; e.g.
		// target 8 marks the third sign.
		signViews[(stepPosition / 3) % 6].setBackgroundResource(R.drawable.step_green);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AnalyticsTracker.sendScreenView(this, "IntroduceActivity");
	}

	@Override
	public final void initAds()
	{
		adController.init(com.seltavio.ads.AdConfig.INTRODUCE_PRIMARY, com.seltavio.ads.AdConfig.INTRODUCE_SECONDARY);
	}
}
