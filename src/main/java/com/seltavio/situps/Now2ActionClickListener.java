/*
 * Click handler whose only action is to call hidePopup on the Now2Activity it was given.
 */
package com.seltavio.situps;

import android.view.View;

final class Now2ActionClickListener implements View.OnClickListener {
    final Now2Activity activity;

    Now2ActionClickListener(final Now2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.hidePopup();
    }
}
