/*
 * Caches a reminder row's views; checkBox stays null for subtitle rows 1 to 3.
 */
package com.seltavio.situps;

import android.widget.CheckBox;
import android.widget.TextView;

final class ReminderViewHolder {
    TextView titleView, detailView;
    CheckBox checkBox;

    final ReminderAdapter owner;

    ReminderViewHolder(ReminderAdapter adapter) {
        owner = adapter;
    }
}
