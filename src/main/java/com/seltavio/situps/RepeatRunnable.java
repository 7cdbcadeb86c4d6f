/*
 * Auto-repeat step for the picker: while incrementing or decrementing is set, it moves current by
 * one and reposts itself after speed milliseconds. Once both flags are clear it stops
 * rescheduling.
 */
package com.seltavio.situps;

final class RepeatRunnable implements Runnable {
    final NumberPicker picker;

    RepeatRunnable(final NumberPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void run() {
        if(this.picker.incrementing) {
            this.picker.changeCurrent(this.picker.current + 1);
            this.picker.handler.postDelayed(this, this.picker.speed);
        } else if(this.picker.decrementing) {
            this.picker.changeCurrent(this.picker.current - 1);
            this.picker.handler.postDelayed(this, this.picker.speed);
        }

    }
}
