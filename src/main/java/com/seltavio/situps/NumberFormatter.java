/*
 * Contract for turning an int into the string shown for it.
 */
package com.seltavio.situps;

public interface NumberFormatter {
    String format(int value);
}
