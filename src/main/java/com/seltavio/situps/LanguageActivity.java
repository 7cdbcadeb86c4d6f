/*
 * Base for the app's screens: it applies the saved language, creates the ad controller and dialog
 * helper, then calls the subclass initAds. setContentView turns a layout failure into the
 * contentFailed flag, which subclasses check before touching views.
 */
package com.seltavio.situps;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.seltavio.ads.AdController;
import com.seltavio.common.FatalErrorNotice;
import com.seltavio.common.ErrorReporter;
import com.seltavio.common.LanguageManager;
import com.seltavio.situps.utils.SettingsPrefs;

public abstract class LanguageActivity extends FragmentActivity
{

	private com.seltavio.common.DialogHelper dialogHelper;
	/**
	 * Set when setContentView fails; onResume and onPause then skip the ad and dialog calls.
	 */
	protected boolean contentFailed;

	protected AdController adController;
	public abstract void initAds();
	
	protected void onCreate(Bundle b)
	{
		super.onCreate(b);
		int lan = SettingsPrefs.getLanguage(this);
		LanguageManager.setLanguage(this, lan);
		adController = new AdController(this);
		dialogHelper = new com.seltavio.common.DialogHelper();
		// Subclass initAds uses adController, so it must run after adController is created.
		initAds();
	}

	protected void onResume()
	{
		super.onResume();
		if (contentFailed)
			return;
		// MainActivity is excluded from the ad resume/pause here.
		if (!(this instanceof MainActivity))
			adController.resume();
		dialogHelper.resume();
	}

	protected void onPause()
	{
		super.onPause();
		if (contentFailed)
			return;
		if (!(this instanceof MainActivity))
			adController.pause();
		dialogHelper.pause();
	}

	public void setContentView(int resId)
	{
		try
		{
			super.setContentView(resId);
		}
		catch (Exception e)
		{
			// The error is printed, reported and shown rather than thrown, so onCreate carries on
			// and subclasses must return early themselves.
			e.printStackTrace();
			ErrorReporter.report(e);
			contentFailed = true;
			new FatalErrorNotice(this).show();
		}
	}

	protected final void showDialogWithAds(Dialog dialog)
	{
		dialogHelper.show(dialog);
	}
}
