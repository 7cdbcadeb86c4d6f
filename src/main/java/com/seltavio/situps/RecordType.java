/*
 * Maps each record kind to the fixed int stored in the database, and fromCode finds a kind by a
 * linear search over values(). Changing a code would misread rows already stored.
 */
package com.seltavio.situps;

/**
 * The kind of a SitUpsRecord row, stored in its "which" column.
 */
public enum RecordType {
	PRACTICE(1), TEST(2), TRAINING(3);

	private final int code;

	RecordType(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	/**
	 * Returns null for a code no row type uses.
	 */
	public static RecordType fromCode(int code) {
		for (RecordType type : values()) {
			if (type.code == code)
				return type;
		}
		return null;
	}
}
