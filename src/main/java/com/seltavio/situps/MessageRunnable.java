/*
 * Sends an empty Message to the activity's handler field each time it runs, which queues one
 * handleMessage call there.
 */
package com.seltavio.situps;

import android.os.Message;

final class MessageRunnable implements Runnable {
    final DoActivity activity;

    MessageRunnable(DoActivity activity) {
    this.activity = activity;
    }

    @Override
    public final void run() {
    this.activity.handler.sendMessage(new Message());
    }
}
