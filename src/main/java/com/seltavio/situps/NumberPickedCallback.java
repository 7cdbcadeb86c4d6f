/*
 * Receives the value chosen in a NumberInputDialog when its positive button is pressed.
 */
package com.seltavio.situps;

public interface NumberPickedCallback {
    void onValuePicked(final int value);
}
