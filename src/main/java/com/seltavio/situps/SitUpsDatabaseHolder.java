/*
 * Holds the single SitUpsDatabase instance, created when this class loads.
 */
package com.seltavio.situps;

final class SitUpsDatabaseHolder {

	static SitUpsDatabase instance = new SitUpsDatabase();

}
