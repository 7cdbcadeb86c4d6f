/*
 * Builds the SQLite schema on first creation: two record tables of the same shape, an alarm
 * settings table and a one-row count table, then updates preference flags linked to stored data.
 * SQLiteOpenHelper calls onCreate or onUpgrade by comparing the version given here with the one
 * stored in the database file.
 */
package com.seltavio.situps;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seltavio.situps.utils.SettingsPrefs;

final class DatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    DatabaseHelper(Context context) {
        // Database file name and schema version 1; the cursor factory is null, so default cursors
        // are used.
        super(context, "SitUps_Mos.db", null, 1);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SitUpsRecord (_id INTEGER PRIMARY KEY,year INTEGER,month INTEGER,day INTEGER,target INTEGER,level INTEGER,num INTEGER,which INTEGER);");
        // The backup table has the record columns, but SitUpsDatabase stores packed start and end
        // times in them rather than dates.
        db.execSQL("CREATE TABLE SitUpsRecordBackup (_id INTEGER PRIMARY KEY,year INTEGER,month INTEGER,day INTEGER,target INTEGER,level INTEGER,num INTEGER,which INTEGER);");

        db.execSQL(
                "create table alarm_settings (_id integer primary key autoincrement,"
                        + "turn_on integer not null,"
                        + "time_hours integer not null,"
                        + "time_minutes integer not null,"
                        + "ringtone_path text not null,"
                        + "vibrate integer not null,"
                        + "advanced integer not null"
                        + ");"
        );

        db.execSQL(
                "create table my_count (_id integer primary key autoincrement,"
                        + "count integer unique not null"
                        + ");"
        );

        // Seeds my_count with a single zero row; the unique constraint on count rejects any later
        // row with the same value.
        ContentValues values = new ContentValues();
        values.put("count", 0);
        db.insert("my_count", null, values);

        // If the clear-data flag was set, a fresh schema clears it; otherwise the data version
        // preference is set to 0.
        if (SettingsPrefs.isClearData(context)) {
            SettingsPrefs.setClearData(context, false);
        } else {
            SettingsPrefs.setDataVersion(context, 0);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled, and it adds alarm_settings; any other version pair
        // leaves the schema as it is.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL(
                    "create table alarm_settings (_id integer primary key autoincrement,"
                            + "turn_on integer not null,"
                            + "time_hours integer not null,"
                            + "time_minutes integer not null,"
                            + "ringtone_path text not null,"
                            + "vibrate integer not null,"
                            + "advanced integer not null"
                            + ");"
            );
        }
    }

}
