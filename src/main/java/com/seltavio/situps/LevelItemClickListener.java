/*
 * Stores the tapped row's index in the activity's selectedLevel and has the list adapter redraw
 * its rows; LevelOkClickListener later turns that index into a record.
 */
package com.seltavio.situps;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped plan row; it is stored only when OK is pressed.
 */
final class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final LevelAdjustActivity activity;

    LevelItemClickListener(LevelAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedLevel = position;
        activity.levelAdapter.notifyDataSetChanged();
    }
}
