/*
 * Click handler that closes the TestActivity and opens Now2Activity in its place.
 */
package com.seltavio.situps;

import android.content.Intent;
import android.view.View;

/**
 * Starts the level test's counting screen, Now2Activity. Its abort leads home again, as
 * DialogNextClickListener does once a level is stored.
 */
final class TestStartListener implements View.OnClickListener {
    final TestActivity activity;

    TestStartListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, Now2Activity.class);
        // Finishing first takes TestActivity off the back stack, so going back from Now2Activity
        // does not return to it.
        activity.finish();
        activity.startActivity(intent);
    }
}
