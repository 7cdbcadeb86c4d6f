package com.seltavio.situps;

import android.view.View;

/**
 * A click only calls showMenu on the activity.
 */
final class ActionClickListener2 implements View.OnClickListener {
    final DoActivity activity;

    ActionClickListener2(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    this.activity.showMenu();
    }
}
