/*
 * Click handler that passes a stage change of +1, with its activity, to TaskActivity.moveOn.
 */
package com.seltavio.situps;

import android.view.View;

/**
 * Easy raises the stage by one. The plan then moves on as TaskActivity.moveOn describes.
 */
final class TaskEasyListener implements View.OnClickListener {
    final TaskActivity activity;

    TaskEasyListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The second argument is the stage change.
        TaskActivity.moveOn(activity, 1);
    }
}
