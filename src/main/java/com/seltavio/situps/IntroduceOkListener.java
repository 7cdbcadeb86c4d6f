/*
 * OK button of IntroduceActivity: opens PlanActivity and finishes the introduction.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

/**
 * Leaves the level introduction for the plan of the new level.
 */
final class IntroduceOkListener implements View.OnClickListener {
    final IntroduceActivity activity;

    IntroduceOkListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, PlanActivity.class);
        // Finishing the introduction stops back from the plan returning to it.
        activity.finish();
        activity.startActivity(intent);
    }
}
