/*
 * Static data layer over one shared SQLiteDatabase holding workout records, a backup table of
 * timed sessions, and alarm settings. Every data method calls openDatabase first. That call builds
 * the helper and writable database once and reuses them afterwards. initDatabase does the same
 * opening up front and turns any failure into a DbStatus. Record rows are mapped column by column
 * into WorkoutRecord objects. Backup rows store start and end times packed into integers by
 * encodeDateTime and unpacked by decodeDateTime.
 */
package com.seltavio.situps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.ErrorReporter;
import com.seltavio.situps.model.WorkoutSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class SitUpsDatabase {
	/**
	 * Shared by every method; it stays null until openDatabase succeeds and is then reused.
	 */
	private static SQLiteDatabase database = null;
	private static DatabaseHelper dbHelper = null;

	/**
	 * Returns the holder's single instance; the data methods themselves are static and do not use
	 * it.
	 */
	public static SitUpsDatabase getInstance() {
		return SitUpsDatabaseHolder.instance;
	}

	SitUpsDatabase() {
	}

	/**
	 * The helper is built with the first Context passed in. If getWritableDatabase throws, the
	 * exception reaches the caller and database stays null, so the next call tries again.
	 */
	private static void openDatabase(Context context) {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(context);
		}
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * Returns NORMAL when opening succeeds. Any Throwable is printed and reported and yields
	 * RECOVERABLE, or FATAL_ERROR when its message contains one of the listed format, corruption
	 * or open-failure texts. A null message stays RECOVERABLE.
	 */
	public static DbStatus initDatabase(Context context) {
		DbStatus result = DbStatus.NORMAL;
		try {
			SitUpsDatabase.openDatabase(context);
		} catch (Throwable e) {
			e.printStackTrace();
			result = DbStatus.RECOVERABLE;
			ErrorReporter.report(e);
			AnalyticsTracker
					.sendEvent(
							context,
							"Exception",
							"SQLiteException",
							e.getLocalizedMessage(),
							0L);
			String msg = e.getMessage();
			if (msg != null) {
				if (msg.contains("unsupported file format")
						|| msg.contains("database disk image is malformed")
						|| msg.contains("file is encrypted or is not a database")
						|| msg.contains("unable to open database file")
						|| msg.contains("Could not open database")) {
					result = DbStatus.FATAL_ERROR;
				}
			}
		}
		return result;
	}

	public static long insertRecord(Context context, int year,
			int month, int day, int target, int level,
			int num, int which) {
		ContentValues values = new ContentValues();
		values.put("year", year);
		values.put("month", month);
		values.put("day", day);
		values.put("target", target);
		values.put("level", level);
		values.put("num", num);
		values.put("which", which);
		SitUpsDatabase.openDatabase(context);
		// insert returns the new row id, or -1 on failure; "_id" is the nullColumnHack, used only
		// if the values were empty.
		return database.insert("SitUpsRecord", "_id", values);
	}

	public static boolean clearRecords(Context context) {
		SitUpsDatabase.openDatabase(context);
		// With no where clause every row is removed; the result is false when the table was
		// already empty.
		return database.delete("SitUpsRecord", null, null) > 0;
	}

	public static boolean isRecordMissing(Context context,
			RecordType recordType) {
		// True when no row carries the given type code.
		return SitUpsDatabase.getLastRecordOfType(context, recordType) == null;
	}

	public static WorkoutRecord getLastRecord(Context context) {
		WorkoutRecord record = null;
		SitUpsDatabase.openDatabase(context);
		// There is no ORDER BY, so moveToLast takes the last row in the order SQLite returns them;
		// an empty table gives null.
		Cursor cursor = database.rawQuery("SELECT * FROM SitUpsRecord",
				null);
		if (cursor != null) {
			if (cursor.moveToLast()) {
				record = new WorkoutRecord();
				record.setId(cursor.getInt(0));
				record.setYear(cursor.getInt(1));
				record.setMonth(cursor.getInt(2));
				record.setDay(cursor.getInt(3));
				record.setTarget(cursor.getInt(4));
				record.setLevel(cursor.getInt(5));
				record.setNum(cursor.getInt(6));
				record.setType(RecordType
						.fromCode(cursor.getInt(7)));
			}
			cursor.close();
		}
		return record;
	}

	public static List<WorkoutRecord> getRecordsForMonth(Context context,
			int year, int month) {
		List<WorkoutRecord> records = new ArrayList<>();
		SitUpsDatabase.openDatabase(context);
		// The where clause is built from the two ints. A month without rows gives an empty list,
		// never null.
		Cursor cursor = database.query("SitUpsRecord",
				new String[] { "_id", "year", "month", "day", "target",
						"level", "num", "which" }, "year=" + year
						+ " AND month=" + month, null, null, null, null,
				null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				WorkoutRecord record = new WorkoutRecord();
				record.setId(cursor.getInt(0));
				record.setYear(cursor.getInt(1));
				record.setMonth(cursor.getInt(2));
				record.setDay(cursor.getInt(3));
				record.setTarget(cursor.getInt(4));
				record.setLevel(cursor.getInt(5));
				record.setNum(cursor.getInt(6));
				record.setType(RecordType
						.fromCode(cursor.getInt(7)));
				records.add(record);
			}
			cursor.close();
		}
		return records;
	}

	public static WorkoutRecord getLastRecordOfType(Context context,
			RecordType recordType) {
		WorkoutRecord record = null;
		SitUpsDatabase.openDatabase(context);
		// Filters on the type's code and keeps the last matching row, or null when none match.
		Cursor cursor = database
				.query("SitUpsRecord",
						new String[] { "_id", "year", "month", "day", "target",
								"level", "num", "which" },
						"which=" + recordType.getCode(), null, null, null,
						null, null);
		if (cursor != null) {
			if (cursor.moveToLast()) {
				record = new WorkoutRecord();
				record.setId(cursor.getInt(0));
				record.setYear(cursor.getInt(1));
				record.setMonth(cursor.getInt(2));
				record.setDay(cursor.getInt(3));
				record.setTarget(cursor.getInt(4));
				record.setLevel(cursor.getInt(5));
				record.setNum(cursor.getInt(6));
				record.setType(RecordType
						.fromCode(cursor.getInt(7)));
			}
			cursor.close();
		}
		return record;
	}

	public static boolean updateRecordNum(Context context, long id,
			int num) {
		ContentValues values = new ContentValues();
		values.put("num", num);
		SitUpsDatabase.openDatabase(context);
		// True only when a row with that id existed and was changed.
		return database.update("SitUpsRecord", values, "_id="
				+ id, null) > 0;
	}

	public static AlarmSettings getAlarmSettings(Context context) {
		AlarmSettings settings = new AlarmSettings();
		SitUpsDatabase.openDatabase(context);
		// Only the first row is read. For an empty table, a new AlarmSettings is returned with
		// none of its setters called.
		Cursor cursor = database.query(true, "alarm_settings",
				new String[] { "_id", "turn_on", "time_hours", "time_minutes",
						"ringtone_path", "vibrate", "advanced" }, null, null,
				null, null, null, null);
		if (cursor.moveToFirst()) {
			settings.setId(cursor.getLong(0));
			settings.setTurnOn(cursor.getInt(1));
			settings.setTimeHours(cursor.getInt(2));
			settings.setTimeMinutes(cursor.getInt(3));
			settings.setRingtonePath(cursor.getString(4));
			settings.setVibrate(cursor.getInt(5));
			settings.setAdvanced(cursor.getInt(6));
		}
		cursor.close();
		return settings;
	}

	public static void saveAlarmSettings(Context context,
			AlarmSettings settings) {
		ContentValues values = new ContentValues();
		values.put("turn_on", settings.getTurnOn());
		values.put("time_hours", settings.getTimeHours());
		values.put("time_minutes", settings.getTimeMinutes());
		values.put("ringtone_path", settings.getRingtonePath());
		values.put("vibrate", settings.getVibrate());
		values.put("advanced", settings.getAdvanced());

		SitUpsDatabase.openDatabase(context);
		// A null id means the settings were never stored. They are inserted and the new row id is
		// kept, so the next save updates that row instead of adding another.
		if (settings.getId() == null) {
			settings.setId(database.insert(
					"alarm_settings", null, values));
		} else {
			database.update("alarm_settings", values, "_id = "
					+ settings.getId(), null);
		}
	}

	public static WorkoutRecord getFirstRecord(Context context) {
		WorkoutRecord record = null;
		SitUpsDatabase.openDatabase(context);
		// The subquery selects the row with the smallest _id; an empty table gives null.
		Cursor cursor = database
				.query("SitUpsRecord",
						new String[] { "_id", "year", "month", "day", "target",
								"level", "num", "which" },
						"_id=(SELECT MIN(_id) FROM SitUpsRecord)", null, null,
						null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				record = new WorkoutRecord();
				record.setId(cursor.getInt(0));
				record.setYear(cursor.getInt(1));
				record.setMonth(cursor.getInt(2));
				record.setDay(cursor.getInt(3));
				record.setTarget(cursor.getInt(4));
				record.setLevel(cursor.getInt(5));
				record.setNum(cursor.getInt(6));
				record.setType(RecordType
						.fromCode(cursor.getInt(7)));
			}
			cursor.close();
		}
		return record;
	}

	public static int getTotalNum(Context context) {
		int result = 0;
		SitUpsDatabase.openDatabase(context);
		// Adds num across all records in a single result row.
		Cursor cursor = database.rawQuery(
				"SELECT SUM(num) FROM SitUpsRecord", null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				result = cursor.getInt(0);
			}
			cursor.close();
		}
		return result;
	}

	public static int getDailyTotal(Context context, int year,
			int month, int day) {
		int result = 0;
		SitUpsDatabase.openDatabase(context);
		// Sums num for one day, matched on separate year, month and day columns.
		Cursor cursor = database.rawQuery(
				"SELECT SUM(num) FROM SitUpsRecord WHERE year=" + year
						+ " AND month=" + month + " AND day=" + day,
				null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				result = cursor.getInt(0);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * Stores a workout in the backup table: "year"/"month" hold the start
	 * year and encoded start time, "day"/"target" the end year and encoded end time.
	 */
	public static boolean insertBackupRecord(Context context, WorkoutSession workout) {
		Log.e("DB", "Insert workout:" + workout.toString());
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(workout.getStartTime());
		ContentValues values = new ContentValues();
		values.put("year", calendar.get(Calendar.YEAR));
		values.put("month", encodeDateTime(calendar));
		// The same Calendar is reused for the end time; the packed form keeps whole seconds, so
		// milliseconds are lost.
		calendar.setTimeInMillis(workout.getEndTime());
		values.put("day", calendar.get(Calendar.YEAR));
		values.put("target", encodeDateTime(calendar));
		values.put("num", workout.getCount());
		SitUpsDatabase.openDatabase(context);
		// True when insert gives a positive row id; a failed insert returns -1 and gives false.
		return database.insert("SitUpsRecordBackup", null, values) > 0;
	}

	public static List<WorkoutSession> getBackupRecords(Context context, long minDate) {
		// Returns null when the backup table has no rows, and an empty list when rows exist but
		// all start before minDate.
		List<WorkoutSession> result = null;
		SitUpsDatabase.openDatabase(context);
		Cursor cursor = database.query("SitUpsRecordBackup",
				new String[] { "year", "month", "day", "target", "num" },
				null, null, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				result = new ArrayList<>();
				// One Calendar serves every row. Setting the year and every packed field
				// overwrites the previous row's time completely.
				Calendar calendar = Calendar.getInstance();
				while (cursor.moveToNext()) {
					calendar.set(Calendar.YEAR, cursor.getInt(0));
					decodeDateTime(calendar, cursor.getInt(1));
					// Rows are kept or dropped by start time only, compared in milliseconds.
					if (calendar.getTimeInMillis() >= minDate) {
						WorkoutSession session = new WorkoutSession();
						session.setStartTime(calendar.getTimeInMillis());
						// The end time comes from the day and target columns, decoded in the same
						// way as the start.
						calendar.set(Calendar.YEAR, cursor.getInt(2));
						decodeDateTime(calendar, cursor.getInt(3));
						session.setEndTime(calendar.getTimeInMillis());
						session.setCount(cursor.getInt(4));
						result.add(session);
					}
				}
			}
			cursor.close();
		}
		return result;
	}

	// Packs second, minute, hour, day of month and month into one int.
	private static int encodeDateTime(final Calendar calendar) {
		// Bits 0-5 hold the second, 6-11 the minute, 12-16 the hour, 17-21 the day and 22-25 the
		// zero-based month. Example: 2:03:04 on day 5 of month 6 gives 4 + 192 + 8192 + 655360 +
		// 25165824 = 25829572.
		return calendar.get(Calendar.SECOND)
				| (calendar.get(Calendar.MINUTE) << 6)
				| (calendar.get(Calendar.HOUR_OF_DAY) << 12)
				| (calendar.get(Calendar.DAY_OF_MONTH) << 17)
				| (calendar.get(Calendar.MONTH) << 22);
	}

	/**
	 * Reverses encodeDateTime and leaves the year unchanged, so callers set the year themselves.
	 */
	private static void decodeDateTime(final Calendar calendar, int encode) {
		// Milliseconds are zeroed because the packed value does not store them, so decoded times
		// fall on whole seconds.
		calendar.set(Calendar.MILLISECOND, 0);
		// Each mask picks out a field's bits before the shift: 25829572 & 0x3F is 4 seconds, and
		// (25829572 & 0xFC0) >> 6 is 3 minutes.
		calendar.set(Calendar.SECOND, encode & 0x3F);
		calendar.set(Calendar.MINUTE, (encode & 0xFC0) >> 6);
		calendar.set(Calendar.HOUR_OF_DAY, (encode & 0x1F000) >> 12);
		calendar.set(Calendar.DAY_OF_MONTH, (encode & 0x3E0000) >> 17);
		calendar.set(Calendar.MONTH, (encode & 0x3C00000) >> 22);
	}
}
