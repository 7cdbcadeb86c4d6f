/*
 * Intro screen shown before a counting session. The OK button is handled by OpenNow2ClickListener
 * with this activity. Back returns to MainActivity, onDestroy refreshes the home-screen widget,
 * and initAds sets up the ad controller with this screen's ids.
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

import com.seltavio.ads.AdConfig;
import com.seltavio.common.AnalyticsTracker;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public class NowActivity extends LanguageActivity{
	private Button okButton;
	public int count;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.now);
		
		if (!contentFailed) {
			okButton = (Button) this.findViewById(R.id.now_btn_ok);
			okButton.setOnClickListener(okClickListener);
			
			// count starts at 0 each time the screen is created. Nothing else in this class
			// changes it.
			count=0;
		}
	}
	
	View.OnClickListener okClickListener = new OpenNow2ClickListener(this);

	//android lifecycle callbacks
	@Override
	protected void onDestroy() {
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
		WidgetProvider.getInstance();
		WidgetProvider.refreshWidget(this, widgetManager);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
	    // Back finishes this screen and starts MainActivity in its place. Returning true keeps the
	    // default back handling from also running.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	Intent intent = new Intent(this, MainActivity.class);
			finish();
			startActivity(intent);
	    } else {
	    	ret = super.onKeyDown(keyCode, event);
	    }
	    return ret;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AnalyticsTracker.sendScreenView(this, "NowActivity");
	}
	
	@Override
	public final void initAds() {
		// Only the ad ids are set here, and no ad size is chosen.
		adController.init(AdConfig.nowPrimaryId, AdConfig.nowSecondaryId);
	}
}
