/*
 * Feeds LevelAdjustActivity's list from WorkoutPlan's table, one text row per plan entry. Each
 * list position is turned into its table row by rowOf, and getItem and getView both go through
 * that mapping. getItemId stays the list position, and the activity's selectedLevel is compared
 * with that position too.
 */
package com.seltavio.situps;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * The 54 plan rows in LevelAdjustActivity's list order: item = stage + 3 * day + 9 * level, so
 * each level lists its days, and each day its three stages. The transposition that maps a table
 * row to its item maps the item back to the row. The activity's selectedLevel is highlighted.
 */
final class LevelAdapter extends BaseAdapter {
    final LevelAdjustActivity activity;
    private final WorkoutPlan plan;

    LevelAdapter(LevelAdjustActivity activity, WorkoutPlan plan) {
        this.activity = activity;
        this.plan = plan;
    }

    /**
     * Table row of a list item: item 21 (level 2, day 1, stage 0) gives row 19.
     */
    static int rowOf(int item) {
        // Splits the item into stage = item % 3, day = item % 9 / 3 and level = item / 9, then
        // swaps the weights of stage and day: row = day + 3 * stage + 9 * level.
        return item % 9 / 3 + item % 3 * 3 + item / 9 * 9;
    }

    @Override
    public final int getCount() {
        // When the table's length is a multiple of 9, rowOf maps the items one-to-one onto rows.
        return plan.table.length;
    }

    @Override
    public final Object getItem(int position) {
        return plan.table[rowOf(position)];
    }

    @Override
    public final long getItemId(int position) {
        // The id is the list position, not the table row.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A given convertView is reused; it is cast to TextView, which matches the
        // simple_list_item_1 layout inflated here.
        TextView view = (TextView) convertView;
        if (view == null)
            view = (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        // Titles count from 1, so position 21 shows level 3, day 2; the background below is set on
        // every bind, so a reused view never keeps an old highlight.
        view.setText(activity.getString(R.string.plan_level, position / 9 + 1, position % 9 / 3 + 1) + "\n"
                + PlanActivity.formatSets(plan.table[rowOf(position)]));
        // Dark text stays readable on the highlight.
        view.setBackgroundColor(position == activity.selectedLevel ? 0xFF00D2FF : Color.TRANSPARENT);
        return view;
    }
}
