package com.seltavio.situps;

import android.view.View;

/**
 * Sends every click to handleButtonClick on the options activity.
 */
final class OptionsButtonClickListener implements View.OnClickListener {
    final com.seltavio.situps.OptionsActivity activity;

    OptionsButtonClickListener(final com.seltavio.situps.OptionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.handleButtonClick();
    }
}
