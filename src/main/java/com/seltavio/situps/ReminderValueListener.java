package com.seltavio.situps;

final class ReminderValueListener implements NumberPickedCallback {
    final ReminderSettings settings;

    ReminderValueListener(ReminderSettings settings) {
        this.settings = settings;
    }

    /**
     * The picked number is stored as the days in advance, which ReminderAdapter row 1 displays. The
     * refresh redraws that row.
     */
    public final void onValuePicked(int value) {
        settings.settings.setAdvanced(value);
        settings.refresh();
    }
}
