/*
 * Click handler that passes a stage change of 0, with its activity, to TaskActivity.moveOn.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * Right keeps the stage. The plan then moves on as TaskActivity.moveOn describes.
 */
final class TaskRightListener implements View.OnClickListener {
    final TaskActivity activity;

    TaskRightListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A change of 0 keeps the stage as it is.
        TaskActivity.moveOn(activity, 0);
    }
}
