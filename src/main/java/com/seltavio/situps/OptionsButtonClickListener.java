/*
 * Click handler that forwards each click to OptionsActivity.handleButtonClick and does nothing
 * else.
 */
package com.seltavio.situps;

import android.view.View;

final class OptionsButtonClickListener implements View.OnClickListener {
    final OptionsActivity activity;

    OptionsButtonClickListener(final OptionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.handleButtonClick();
    }
}
