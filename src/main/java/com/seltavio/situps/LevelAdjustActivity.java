/*
 * Lists the plan's levels and scrolls to the one matching the last training record; item clicks
 * and the ok button go to listener classes, and back returns to PlanActivity.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public class LevelAdjustActivity extends LanguageActivity
{

	private ListView levelList;
	/**
	 * List position to select; 0 without a training record.
	 */
	int selectedLevel;
	private WorkoutPlan levelData;
	LevelAdapter levelAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFormat(android.graphics.PixelFormat.RGBA_8888);
		setContentView(R.layout.level_adjust);
		if (this.contentFailed)
			return;

		SitUpsDatabase.getInstance();
		WorkoutRecord record = SitUpsDatabase.getLastRecordOfType(this, RecordType.TRAINING);
		if (record != null)
		{
			int position = record.getTarget();
			int stage = record.getLevel();
			// Same row index as DoActivity uses for its plan row.
			selectedLevel = (position / 3) % 6 * 9 + position % 3 + stage * 3;
			// Swaps the two base-3 digits inside each block of nine, index % 9 / 3 and index % 3;
			// e.g. index 1 becomes 3, while index 22 stays 22.
			selectedLevel = selectedLevel % 9 / 3 + selectedLevel % 3 * 3 + selectedLevel / 9 * 9;
		}
		levelList = (ListView) findViewById(R.id.level_list);
		levelData = new WorkoutPlan(this);
		levelAdapter = new LevelAdapter(this, levelData);
		levelList.setAdapter(levelAdapter);
		levelList.setOnItemClickListener(new LevelItemClickListener(this));
		levelList.setSelection(selectedLevel);
		((Button) findViewById(R.id.back_button)).setOnClickListener(new BackClickListener(this));
		((Button) findViewById(R.id.level_adjust_ok)).setOnClickListener(new LevelOkClickListener(this));
	}

	protected final void returnToPlan()
	{
		// finish runs before startActivity, so this screen does not stay below PlanActivity.
		Intent intent = new Intent(this, PlanActivity.class);
		finish();
		startActivity(intent);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			returnToPlan();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void initAds()
	{
		adController.init(com.seltavio.ads.AdConfig.LEVEL_ADJUST_PRIMARY, com.seltavio.ads.AdConfig.LEVEL_ADJUST_SECONDARY);
	}
}
