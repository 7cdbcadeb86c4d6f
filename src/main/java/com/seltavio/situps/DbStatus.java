/*
 * Result of opening the database: usable, failed but recoverable, or failed beyond recovery.
 */
package com.seltavio.situps;

public enum DbStatus {
  NORMAL,
  RECOVERABLE,
  FATAL_ERROR
}
