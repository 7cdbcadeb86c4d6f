/*
 * Caches one options row's views in its tag. Header rows fill only titleView, and only the
 * checkbox row sets checkBox.
 */
package com.seltavio.situps;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class OptionsViewHolder {
    ImageView newFeatureIcon;
    TextView titleView, subtitleView;
    CheckBox checkBox;

    final OptionsAdapter owner;

    OptionsViewHolder(OptionsAdapter adapter) {
        owner = adapter;
    }
}
