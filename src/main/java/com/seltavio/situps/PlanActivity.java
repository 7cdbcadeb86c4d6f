/*
 * Reads the last training record, turns its target and level into a plan position and stage, picks
 * the matching WorkoutPlan row and shows the level label and the sets. Start and adjust hand off
 * to their listeners, and back starts the home screen again.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.seltavio.common.AnalyticsTracker;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * Shows the level, day and sets of the current plan row, read from the last training record. Start
 * leads to the workout (DoActivity), adjust to LevelAdjustActivity.
 */
public class PlanActivity extends LanguageActivity
{
	private TextView levelText;
	private TextView setsText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFormat(android.graphics.PixelFormat.RGBA_8888);
		setContentView(R.layout.plan);
		if (contentFailed)
			return;

		levelText = (TextView) findViewById(R.id.plan_level);
		setsText = (TextView) findViewById(R.id.plan_sets);
		((Button) findViewById(R.id.plan_start)).setOnClickListener(new PlanStartListener(this));
		((Button) findViewById(R.id.plan_adjust)).setOnClickListener(new LevelAdjustListener(this));

		// Used when no training record exists yet: row 0 of the table and the label level 1, day
		// 1.
		int position = 0;
		int stage = 0;
		SitUpsDatabase.getInstance();
		WorkoutRecord record = SitUpsDatabase.getLastRecordOfType(this, RecordType.TRAINING);
		if (record != null)
		{
			position = record.getTarget();
			stage = record.getLevel();
		}
		// The row CountdownHandler counts down: position 4 and stage 1 give 9 + 1 + 3 = 13.
		int[] row = new WorkoutPlan(this).table[9 * (position / 3 % 6) + position % 3 + stage * 3];
		// The label uses the position as it is: position 4 reads level 2, day 2, while the % 6
		// above makes the table row repeat every 18 positions.
		levelText.setText(getString(R.string.plan_level, position / 3 + 1, position % 3 + 1));
		setsText.setText(formatSets(row));
	}

	/**
	 * The sets of a plan row, separated by spaces, without the row's last entry (its total).
	 */
	static String formatSets(int[] row)
	{
		StringBuilder sets = new StringBuilder();
		// Stops one short of the end, so a row of n entries gives n - 1 numbers: {10, 12, 8, 30}
		// gives "10 12 8", and a row of one entry gives an empty string.
		for (int i = 0; i < row.length - 1; i++)
		{
			// A space goes before every entry except the first, so there is no leading or trailing
			// space.
			if (i > 0)
				sets.append(' ');
			sets.append(row[i]);
		}
		return sets.toString();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The home screen was finished on the way here, so it is started again.
			Intent intent = new Intent(this, MainActivity.class);
			finish();
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Sent on every start, so each return to this screen counts as a view, not only its
		// creation.
		AnalyticsTracker.sendScreenView(this, "PlanActivity");
	}

	@Override
	public final void initAds()
	{
		// This screen has no ad ids, so it shows no banner.
	}
}
