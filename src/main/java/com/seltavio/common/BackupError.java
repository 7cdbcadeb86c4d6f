package com.seltavio.common;

/**
 * A backup that could not be made.
 */
final class BackupError extends Exception {
}
