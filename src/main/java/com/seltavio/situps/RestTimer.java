/*
 * Self-rescheduling Runnable on a Handler bound to the main looper. start sets the running flag
 * and posts the first run; each run calls the listener and posts itself again only while the flag
 * holds. stop clears the flag and removes any pending post, so the one shared flag decides whether
 * the chain goes on.
 */
package com.seltavio.situps;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the listener's onTick once a second on the main thread, from start() until stop(). It keeps
 * running while the screen is in the background; onTick may call stop() itself.
 */
final class RestTimer implements Runnable {
    private final RestListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    RestTimer(RestListener listener) {
        this.listener = listener;
    }

    final void start() {
        running = true;
        // The first tick comes one second after start, not at once.
        handler.postDelayed(this, 1000L);
    }

    final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        listener.onTick();
        // The flag is read after onTick, so a stop() made inside onTick prevents the next post.
        if (running)
            handler.postDelayed(this, 1000L);
    }
}
