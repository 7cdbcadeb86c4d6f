/*
 * Shows a closing message chosen from the level read with getLevel(this, 1): the congratulations
 * text for 6 and an encouragement text otherwise. It then writes that value back through setLevel.
 * The exit button uses CongratulationsCloseListener, Back finishes and kills the process, and
 * destruction refreshes the home-screen widget, as ChartActivity also does.
 */
package com.seltavio.situps;

import android.appwidget.AppWidgetManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.ads.AdIds;
import com.seltavio.common.AnalyticsTracker;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public class CongratulationsActivity extends LanguageActivity {
	private Button exitButton;
	private TextView messageText;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFormat(PixelFormat.RGBA_8888);
		
		setContentView(R.layout.congratulations);
		if (!contentFailed) {
    		exitButton = (Button) findViewById(R.id.congratulations_btn_exit);
    		messageText = (TextView) findViewById(R.id.text01);
    		exitButton.setOnClickListener(exitListener);
			// Only exactly 6 selects the congratulations text; every other value, whether lower or
			// higher, shows the encouragement text.
			if (SettingsPrefs.getLevel(this, 1) == 6) {
				messageText.setText(getString(R.string.congratulations));
			} else {
				messageText.setText(getString(R.string.keep));
			}
			SettingsPrefs.setLevel(this, SettingsPrefs.getLevel(this, 1));
    	}
	}
	
	@Override
	protected void onDestroy() {
		AppWidgetManager wm = AppWidgetManager.getInstance(this);
        WidgetProvider.getInstance();
        WidgetProvider.refreshWidget(this, wm);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Killing its own process after finish ends the whole app, not just this screen.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//button listener
	View.OnClickListener exitListener = new CongratulationsCloseListener(this);
	@Override
	public void onStart() {
	    super.onStart();
	    AnalyticsTracker.sendScreenView(this, "CongratulationsActivity");
	}
	
	@Override
	public final void initAds() {
		// Supplies this screen's publisher and placement ids to the superclass's ad controller.
		adController.init(AdIds.CONGRATS_PUBLISHER_ID, AdIds.CONGRATS_PLACEMENT_ID);
	}
}
