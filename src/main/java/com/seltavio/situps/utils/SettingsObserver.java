/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.seltavio.situps.utils;

public interface SettingsObserver {
}
