/*
 * Declares an empty interface with no methods for types to implement.
 */
package com.seltavio.situps;

public interface MarkerInterface {
}
