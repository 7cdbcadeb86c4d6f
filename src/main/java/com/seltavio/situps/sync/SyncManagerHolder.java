/*
 * Holds the shared SyncManager, built once when this holder class initialises.
 */
package com.seltavio.situps.sync;

final class SyncManagerHolder {
    static SyncManager instance = new SyncManager();
}
