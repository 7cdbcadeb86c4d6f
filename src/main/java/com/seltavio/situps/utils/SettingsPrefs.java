/*
 * Keeps the app's settings, workout records, backup bookkeeping and Google Fit flags as keys in
 * the default SharedPreferences, with each getter and setter pair owning one key and its default.
 * Every read or write goes through initPrefs first, which caches the preferences object in a
 * static field; getAll skips that step and relies on an earlier call. Setters build an Editor, put
 * one value and commit. resetAll returns workout progress to starting values, while getAll and
 * restoreAll let a caller read every stored entry and later write a chosen subset of keys back in
 * one commit.
 */
package com.seltavio.situps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Calendar;
import java.util.Map;
import java.util.Random;

public final class SettingsPrefs {

    /**
     * Shared by all methods and filled by the first initPrefs call; it stays null until some
     * accessor has run, and once set it is reused whatever Context is passed later.
     */
    private static SharedPreferences preferences;

    /**
     * Looks up the default preferences only while the cache is empty, so the lookup happens once
     * per process and later calls reuse the result.
     */
    private static void initPrefs(Context ctx) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        }
    }

    public static boolean isFirst(Context ctx) {
        initPrefs(ctx);
        // Reads true until clearFirst has stored false, so a fresh install or cleared data counts
        // as a first run; the other is and clear flag pairs below work the same way with their own
        // keys.
        return preferences.getBoolean("first", true);

    }

    public static void clearFirst(Context ctx) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("first", false);
        // commit writes to storage before returning, on the calling thread, unlike apply; every
        // setter in this class does the same.
        editor.commit();

    }

    public static boolean isFirstRemind(Context ctx) {
        initPrefs(ctx);
        return preferences.getBoolean("firstRemind", true);

    }

    public static void clearFirstRemind(Context ctx) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("firstRemind", false);
        editor.commit();

    }

    public static int getRepeat(Context ctx) {
        initPrefs(ctx);
        // Returns 0 when nothing has been stored; resetAll and restoreAll both set this key back
        // to 0.
        return preferences.getInt("repeat", 0);
    }

    public static void setRepeat(Context ctx, int repeat) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putInt("repeat", repeat);
        editor.commit();
    }

    public static boolean isSoundOn(Context ctx) {
        initPrefs(ctx);
        return preferences.getBoolean("Sound", true);
    }

    public static void setSoundOn(Context ctx, boolean isSoundOn) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("Sound", isSoundOn);
        editor.commit();

    }

    /**
     * The caller supplies the default, so the result for a level never written depends on the
     * argument passed.
     */
    public static int getLevel(Context ctx, int defLevel) {
        initPrefs(ctx);
        return preferences.getInt("level", defLevel);
    }

    public static void setLevel(Context ctx, int level) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putInt("level", level);
        editor.commit();

    }

    public static boolean isAlarmWeek(Context ctx) {
        initPrefs(ctx);
        // The stored key is the literal alamr_w, and alamr_t below; renaming either would make
        // existing installs read the default true again.
        return preferences.getBoolean("alamr_w", true);
    }

    public static void clearAlarmWeek(Context ctx) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("alamr_w", false);
        editor.commit();
    }

    public static boolean isAlarmTime(Context ctx) {
        initPrefs(ctx);
        return preferences.getBoolean("alamr_t", true);
    }

    public static void clearAlarmTime(Context ctx) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("alamr_t", false);
        editor.commit();
    }

    public static int getLanguage(Context ctx) {
        initPrefs(ctx);
        return preferences.getInt("language", -1);
    }

    public static void setLanguage(Context ctx, int language) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putInt("language", language);
        editor.commit();
    }

    public static int getAccessCount(Context ctx) {
        initPrefs(ctx);
        return preferences.getInt("ACCESS_COUNT", 0);
    }

    public static void setAccessCount(Context ctx, int count) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putInt("ACCESS_COUNT", count);
        editor.commit();
    }

    public static int getRecord(Context ctx) {
        initPrefs(ctx);
        return preferences.getInt("Record", 0);
    }

    public static void setRecord(Context ctx, int record) {
        initPrefs(ctx);
        // Copies the current Record into RecordBackUp before overwriting it, so the backup holds
        // the previous value: with Record 30, setRecord(ctx, 45) leaves Record 45 and RecordBackUp
        // 30. These are two separate commits rather than one.
        setRecordBackup(ctx, getRecord(ctx));
        Editor editor = preferences.edit();
        editor.putInt("Record", record);
        editor.commit();
    }

    public static int getRecordBackup(Context ctx) {
        initPrefs(ctx);
        return preferences.getInt("RecordBackUp", 0);
    }

    public static void setRecordBackup(Context ctx, int backup) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putInt("RecordBackUp", backup);
        editor.commit();
    }

    public static int getTodayRecord(Context ctx) {
        initPrefs(ctx);
        return preferences.getInt("TodayRecord", 0);
    }

    public static void setTodayRecord(Context ctx, int record) {
        initPrefs(ctx);
        // Same two-step save as setRecord: the old TodayRecord moves to TodayRecordBackUp first,
        // then the new value is committed.
        setTodayRecordBackup(ctx, getTodayRecord(ctx));
        Editor editor = preferences.edit();
        editor.putInt("TodayRecord", record);
        editor.commit();
    }

    public static int getTodayRecordBackup(Context ctx) {
        initPrefs(ctx);
        return preferences.getInt("TodayRecordBackUp", 0);
    }

    public static void setTodayRecordBackup(Context ctx, int backup) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putInt("TodayRecordBackUp", backup);
        editor.commit();
    }

    public static int getSavedCount(Context context) {
        initPrefs(context);
        // Stored under the key LockScreen, which setSavedCount writes as well; the method name and
        // the key differ.
        return preferences.getInt("LockScreen", 0);
    }

    public static void setSavedCount(Context context, int savedCount) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putInt("LockScreen", savedCount);
        editor.commit();
    }

    public static boolean isFirstPopup(Context context) {
        initPrefs(context);
        return preferences.getBoolean("FirstPopup", true);
    }

    public static void clearFirstPopup(Context context) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean("FirstPopup", false);
        editor.commit();
    }

    public static void setFinishDiff(Context context, int finishDiff) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putInt("FinishDiff", finishDiff);
        editor.commit();
    }

    public static int getFinishDiff(Context context) {
        initPrefs(context);
        return preferences.getInt("FinishDiff", 0);
    }

    public static boolean isFirstFinish(Context context) {
        initPrefs(context);
        return preferences.getBoolean("firstFinish", true);
    }

    public static void clearFirstFinish(Context context) {
        setFirstFinish(context, false);
    }

    private static void setFirstFinish(Context context, boolean firstFinish) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean("firstFinish", firstFinish);
        editor.commit();
    }

    public static boolean isFirstSlide(Context context) {
        initPrefs(context);
        // The key starts with a space, so it is separate from any FirstSlide key; clearFirstSlide
        // and restoreAll use the same spaced form and must stay in step.
        return preferences.getBoolean(" FirstSlide", true);
    }

    public static void clearFirstSlide(Context context) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean(" FirstSlide", false);
        editor.commit();
    }

    public static void setBackground(Context context, boolean background) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean("Background", background);
        editor.commit();
    }

    public static boolean isBackground(Context context) {
        initPrefs(context);
        // Defaults to false, unlike most flags here, so it reads off until setBackground(true) is
        // called.
        return preferences.getBoolean("Background", false);
    }

    public static void setTimeCount(Context context, int timeCount) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putInt("time_count", timeCount);
        editor.commit();
    }

    public static int getTimeCount(Context context) {
        initPrefs(context);
        return preferences.getInt("time_count", 60);
    }

    public static boolean isFcl(Context ctx) {
        initPrefs(ctx);
        return preferences.getBoolean("FCL", true);
    }

    public static void clearFcl(Context ctx) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("FCL", false);
        editor.commit();
    }

    public static int getRandomCount(Context ctx) {
        initPrefs(ctx);
        // Starts at 2 until something is stored; resetAll writes 0, which is below this default.
        return preferences.getInt("RC", 2);

    }

    public static void setRandomCount(Context ctx, int rc) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putInt("RC", rc);
        editor.commit();
    }

    /**
     * Moves the stored RC value by a random step: with keepFlat the count rises by 1 to 3,
     * otherwise it falls by 1 or 2 and is clamped at 0, then the result is committed. A new Random
     * is made on each call.
     */
    public static void adjustRandomCount(Context context, boolean keepFlat) {
        Random random = new Random();
        int count = getRandomCount(context);
        if (keepFlat) {
            // nextInt(3) gives 0 to 2, so the step is 1 to 3; from the default 2 the new count is
            // 3, 4 or 5.
            count += random.nextInt(3) + 1;
        } else {
            count -= random.nextInt(2) + 1;
            // Keeps the count from going negative: from 1, a step of 2 gives -1, which is stored
            // as 0.
            if (count < 0) {
                count = 0;
            }
        }
        Log.d("PERFERS", "random count:" + count);
        setRandomCount(context, count);
    }

    /**
     * Returns workout progress to its starting state; sound, language, dropbox and Google Fit keys
     * are left alone. Order matters: setRecord(0) first copies the old Record into RecordBackUp,
     * so the explicit setRecordBackup(0) must come after it to leave the backup at 0, and the same
     * holds for the today pair.
     */
    public static void resetAll(Context ctx) {
        SettingsPrefs.setRecord(ctx, 0);
        SettingsPrefs.setRecordBackup(ctx, 0);
        SettingsPrefs.setTodayRecord(ctx, 0);
        SettingsPrefs.setTodayRecordBackup(ctx, 0);
        SettingsPrefs.setLevel(ctx, 0);
        SettingsPrefs.setRepeat(ctx, 0);
        SettingsPrefs.setFinishDiff(ctx, 0);
        SettingsPrefs.setRandomCount(ctx, 0);
        // Sets firstFinish back to true, so isFirstFinish reads as on a fresh install; each call
        // in this method commits on its own rather than in one batch.
        SettingsPrefs.setFirstFinish(ctx, true);
    }

    /**
     * Skips initPrefs, so it needs some other method of this class to have run earlier in the
     * process; until then the cached preferences are null and this call throws
     * NullPointerException. The map comes straight from SharedPreferences.getAll, whose contents
     * must not be modified.
     */
    public static Map getAll() {
        return preferences.getAll();
    }

    /**
     * Writes back only the listed keys that the source map contains, each cast to the type its
     * accessor uses; keys not listed, such as Sound, language or ACCESS_COUNT, and listed keys
     * absent from the source keep their current values. A null source returns false and writes
     * nothing. Since everything goes into one Editor committed at the end, a value of the wrong
     * type or a null value throws before commit and none of the restored keys are written.
     */
    public static boolean restoreAll(Context context, Map source) {
        if (source == null) {
            return false;
        }
        initPrefs(context);
        Editor editor = preferences.edit();
        if (source.containsKey("Record")) {
            editor.putInt("Record", (Integer) source.get("Record"));
        }
        if (source.containsKey("RecordBackUp")) {
            editor.putInt("RecordBackUp", (Integer) source.get("RecordBackUp"));
        }
        if (source.containsKey("TodayRecord")) {
            editor.putInt("TodayRecord", (Integer) source.get("TodayRecord"));
        }
        if (source.containsKey("TodayRecordBackUp")) {
            editor.putInt("TodayRecordBackUp", (Integer) source.get("TodayRecordBackUp"));
        }
        if (source.containsKey("level")) {
            editor.putInt("level", (Integer) source.get("level"));
        }
        // repeat is reset to 0 on every restore, whether or not the source holds it.
        editor.putInt("repeat", 0);
        if (source.containsKey("FinishDiff")) {
            editor.putInt("FinishDiff", (Integer) source.get("FinishDiff"));
        }
        if (source.containsKey("RC")) {
            editor.putInt("RC", (Integer) source.get("RC"));
        }
        if (source.containsKey("firstFinish")) {
            editor.putBoolean("firstFinish", (Boolean) source.get("firstFinish"));
        }
        // DataVersion is copied too, so after a restore getDataVersion reports the source's
        // version.
        if (source.containsKey("DataVersion")) {
            editor.putInt("DataVersion", (Integer) source.get("DataVersion"));
        }
        if (source.containsKey(" FirstSlide")) {
            editor.putBoolean(" FirstSlide", (Boolean) source.get(" FirstSlide"));
        }
        if (source.containsKey("FCL")) {
            editor.putBoolean("FCL", (Boolean) source.get("FCL"));
        }
        if (source.containsKey("ClearData")) {
            editor.putBoolean("ClearData", (Boolean) source.get("ClearData"));
        }
        if (source.containsKey("dropbox_last_backup_time")) {
            editor.putLong("dropbox_last_backup_time", (Long) source.get("dropbox_last_backup_time"));
        }
        if (source.containsKey("FirstDropbox")) {
            editor.putBoolean("FirstDropbox", (Boolean) source.get("FirstDropbox"));
        }
        if (source.containsKey("setting_touched")) {
            editor.putBoolean("setting_touched", (Boolean) source.get("setting_touched"));
        }
        if (source.containsKey("dropbox_used")) {
            editor.putBoolean("dropbox_used", (Boolean) source.get("dropbox_used"));
        }
        if (source.containsKey("dropbox_last_backup_time")) {
            editor.putLong("dropbox_last_backup_time", (Long) source.get("dropbox_last_backup_time"));
        }
        if (source.containsKey("FirstDropbox")) {
            editor.putBoolean("FirstDropbox", (Boolean) source.get("FirstDropbox"));
        }
        if (source.containsKey("setting_touched")) {
            editor.putBoolean("setting_touched", (Boolean) source.get("setting_touched"));
        }
        if (source.containsKey("dropbox_used")) {
            editor.putBoolean("dropbox_used", (Boolean) source.get("dropbox_used"));
        }
        if (source.containsKey("WST")) {
            editor.putLong("WST", (Long) source.get("WST"));
        }
        if (source.containsKey("WET")) {
            editor.putLong("WET", (Long) source.get("WET"));
        }
        if (source.containsKey("GoogleAccount")) {
            editor.putString("GoogleAccount", (String) source.get("GoogleAccount"));
        }
        if (source.containsKey("googlefit_sync_time")) {
            editor.putLong("googlefit_sync_time", (Long) source.get("googlefit_sync_time"));
        }
        if (source.containsKey("FirstGoogleFit")) {
            editor.putBoolean("FirstGoogleFit", (Boolean) source.get("FirstGoogleFit"));
        }
        if (source.containsKey("google_fit_touched")) {
            editor.putBoolean("google_fit_touched", (Boolean) source.get("google_fit_touched"));
        }
        if (source.containsKey("sync_google_fit")) {
            editor.putBoolean("sync_google_fit", (Boolean) source.get("sync_google_fit"));
        }
        // One commit applies the whole restore; true is returned once it has run, without looking
        // at commit's own result.
        editor.commit();
        return true;
    }

    public static void setDropboxLastBackupTime(Context context, long backupTime) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putLong("dropbox_last_backup_time", backupTime);
        editor.commit();
    }

    public static long getDropboxLastBackupTime(Context ctx) {
        initPrefs(ctx);
        return preferences.getLong("dropbox_last_backup_time", 0);
    }

    public static void setDropboxLastRestoreTime(Context context, long restoreTime) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putLong("dropbox_last_restore_time", restoreTime);
        editor.commit();
    }

    public static long getDropboxLastRestoreTime(Context ctx) {
        initPrefs(ctx);
        return preferences.getLong("dropbox_last_restore_time", 0);
    }

    public static void clearFirstDropbox(Context ctx) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("FirstDropbox", false);
        editor.commit();
    }

    public static void markDropboxUsed(Context context) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean("dropbox_used", true);
        editor.commit();
    }

    public static void markSettingTouched(Context context) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean("setting_touched", true);
        editor.commit();
    }

    public static boolean isHaveDropbox(Context context) {
        initPrefs(context);
        // Defaults to true; only clearHaveDropbox turns it off, and restoreAll does not carry it
        // over.
        return preferences.getBoolean("have_dropbox", true);
    }

    public static void clearHaveDropbox(Context context) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean("have_dropbox", false);
        editor.commit();
    }

    public static void setDataVersion(Context context, int version) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putInt("DataVersion", version);
        editor.commit();
    }

    public static int getDataVersion(Context context) {
        initPrefs(context);
        return preferences.getInt("DataVersion", 0);
    }

    public static void setClearData(Context context, boolean flag) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean("ClearData", flag);
        editor.commit();
    }

    public static boolean isClearData(Context context) {
        initPrefs(context);
        return preferences.getBoolean("ClearData", false);
    }

    public static long getWorkStartTime(Context context) {
        initPrefs(context);
        // With no stored value the default is the current time at the moment of the call, so two
        // reads before setWorkStartTime can return different values; getWorkEndTime behaves the
        // same way.
        return preferences
                .getLong("WST", Calendar.getInstance().getTimeInMillis());
    }

    public static void setWorkStartTime(Context context, long startTime) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putLong("WST", startTime);
        editor.commit();
    }

    public static long getWorkEndTime(Context context) {
        initPrefs(context);
        return preferences
                .getLong("WET", Calendar.getInstance().getTimeInMillis());
    }

    public static void setWorkEndTime(Context context, long endTime) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putLong("WET", endTime);
        editor.commit();
    }

    public static void setGoogleAccount(Context context, String account) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putString("GoogleAccount", account);
        editor.commit();
    }

    public static long getGoogleFitSyncTime(Context context) {
        initPrefs(context);
        return preferences
                .getLong("googlefit_sync_time", 0);
    }

    public static void setGoogleFitSyncTime(Context context, long syncTime) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putLong("googlefit_sync_time", syncTime);
        editor.commit();
    }

    public static boolean isFirstGoogleFit(Context context) {
        initPrefs(context);
        return preferences.getBoolean("FirstGoogleFit", true);
    }

    public static void clearFirstGoogleFit(Context context) {
        initPrefs(context);
        Editor editor = preferences.edit();
        editor.putBoolean("FirstGoogleFit", false);
        editor.commit();
    }

    public static boolean isGoogleFitTouched(Context ctx) {
        initPrefs(ctx);
        return preferences.getBoolean("google_fit_touched", false);
    }

    public static void markGoogleFitTouched(Context ctx) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("google_fit_touched", true);
        editor.commit();
    }

    public static boolean isSyncGoogleFit(Context ctx) {
        initPrefs(ctx);
        // Defaults to false; SyncDialogCallback writes it after a connection attempt when it
        // reports to the UI, true on success and false on failure.
        return preferences.getBoolean("sync_google_fit", false);
    }

    public static void setSyncGoogleFit(Context ctx, boolean value) {
        initPrefs(ctx);
        Editor editor = preferences.edit();
        editor.putBoolean("sync_google_fit", value);
        editor.commit();
    }
}
