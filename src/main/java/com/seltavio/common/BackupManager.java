/*
 * Backs up and restores the SitUps_Mos.db database together with the app preferences, packed as a
 * zip, to external storage, to Dropbox through DropboxManager, and as a silent automatic copy at
 * startup. Every backup path runs compressBackup, which writes the preferences as JSON and zips
 * them with the database; copyFile or a Dropbox upload then moves the zip. Every restore path
 * brings a zip back and hands it to restoreFromZip, which extracts it, copies the database into
 * place and reapplies the preferences through SettingsPrefs. Results go out as messages on handler
 * or through the Dropbox listener, and showProgress keeps at most one progress dialog open until
 * dismissProgress closes it. A data version counter in SettingsPrefs decides whether runAutoSync
 * restores the automatic copy or writes a new one.
 */
package com.seltavio.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.seltavio.situps.SitUpsDatabase;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

 public final class BackupManager {
    
    /**
     * Used for resources, storage paths, SettingsPrefs and the progress dialog, so it must be a
     * context that can show a dialog, such as an Activity.
     */
    Context context;
    /**
     * Stays null when the constructor's DropboxManager setup throws; the Dropbox methods below use
     * it without a null check.
     */
    private DropboxManager dropbox;
    /**
     * Holds the dialog from the last showProgress call; it is replaced, never shared, so only the
     * newest one can be dismissed.
     */
    private ProgressDialog progressDialog;
    /**
     * Receives the outcome codes of the SD card methods: 1 and 2 for backup success and failure, 3
     * and 4 for restore success and failure.
     */
    final BackupHandler handler = new BackupHandler(this);
    /**
     * Gets Dropbox upload and download results; backupToDropbox also calls its onBackupFailed
     * directly when the zip cannot be built.
     */
    private DropboxListener dropboxCallback = new DropboxResultHandler(this);
    
    public BackupManager(Context c) {
        context = c;
        // Any Throwable from Dropbox setup is reported and swallowed, so the object is still built
        // and SD card backup keeps working.
        try {
            dropbox = new DropboxManager(c);
            dropbox.setListener(dropboxCallback);
        } catch (Throwable e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }
    
    public final DropboxManager getDropbox() {
        return dropbox;
    }
    
    /**
     * 使用本地文件进行备份。
     * <br>首先将数据库和配置文件压缩到"备份路径"中，然后将压缩包复制到SD卡。
     * <br><b>源文件: </b>
     * <br>数据库文件 ：context.getDatabasePath("SitUps_Mos.db")
     * <br><b>目标文件: </b>
     * <br>压缩文件：应用数据目录/backup/situps.zip
     * <br>压缩包：SD卡/Situps/situps.siud
     */
    public final void backupToSdCard() {
        showProgress(context.getString(R.string.backup_to)+" SD");
        Log.d("BACKUP", "local backup begain...");

        boolean success = false;
        // Without mounted external storage nothing is written, and the method still reaches the
        // failure message below.
        if (!isSdCardMounted()) {
            Log.w("BACKUP", "SD card not exist");
        } else {
            if (compressBackup(getBackupDir())) {
                File dst = getBackupFile();
                if (copyFile(getZipFile(getBackupDir()), dst)) {
                    success = true;
                    Log.d("BACKUP", "back up succeed.file length:"+dst.length());
                } else {
                    Log.w("BACKUP", "copy file to sdcard failed");
                }
                // The temporary zip is removed whether or not the copy worked; the backup file on
                // the SD card is the only copy kept.
                deleteRecursively(getBackupDir());
            } else {
                Log.w("BACKUP", "generate compressed bak file failed");
            }
        }
        // Exactly one outcome message is sent on every path, 1 for success and 2 for any failure.
        if (success)
            handler.sendEmptyMessage(1);
        else
            handler.sendEmptyMessage(2);
    }

    /**
     * 使用本地文件进行恢复。
     * <br>首先将压缩包从SD卡复制到"备份路径"，然后进行解压，将数据库和配置文件分别复制到相应目录。
     * <br><b>源文件: </b>
     * <br>压缩包：SD卡/Situps/situps.siud
     * <br><b>目标文件: </b>
     * <br>数据库文件 ：context.getDatabasePath("SitUps_Mos.db")
     */
    public final void restoreFromSdCard() {
        showProgress(context.getString(R.string.restore_from)+" SD");
        boolean success = false;
        Log.d("Restore", "Local Restore begain...");
        if (!isSdCardMounted()) {
            Log.w("BACKUP", "SD card not exist");
        } else {
            // A present situps.siud selects the zip format; if it is missing, the older two-file
            // layout under the app-name folder is tried instead.
            final File src = getBackupFile();
            if (src.exists()) {
                if (copyFile(src, getZipFile(getBackupDir()))) {
                    // The data version is read before the restore and written back after it, so
                    // the value carried in the restored preferences does not remain in place.
                    int dataVersion = SettingsPrefs.getDataVersion(context);
                    if (restoreFromZip(getBackupDir())) {
                        success = true;
                        SettingsPrefs.setDataVersion(context, dataVersion);
                    } else {
                        // Each failure branch sends 4 and returns at once, so the shared message
                        // at the end is not sent a second time.
                        handler.sendEmptyMessage(4);
                        return;
                    }
                } else {
                    Log.w("BACKUP", "copy file from sdcard failed.");
                    handler.sendEmptyMessage(4);
                    return;
                }
            } else {
                // older backup format: separate preference and database files
                Log.d("Restore", "Local Restore V1 begain...");
                if (!isSdCardMounted()) {
                    Log.w("BACKUP", "SD card not exist");
                } else {
                    final File prefsBackup = getPreferenceBackupFile(context);
                    final File dbBackup = getDatabaseBackupFile(context);
                    if (prefsBackup.exists() && dbBackup.exists()) {
                        // The database is overwritten before Preference.bak is read, so a failed
                        // preference read still leaves the copied database in place while
                        // reporting failure.
                        if (copyFile(getDatabaseBackupFile(context), getDatabaseFile())) {
                            @SuppressWarnings("unchecked")
                            final Map<String, Object> prefs = (Map<String, Object>) readObjectMap(getPreferenceBackupFile(context));
                            if (prefs != null) {
                                SettingsPrefs.restoreAll(context, prefs);
                                success = true;
                            } else {
                                Log.d("Restore", "restore preference from sdcard failed ");
                            }
                        } else {
                            Log.w("BACKUP", "restore dbFile from sdcard failed.");
                        }
                    } else {
                        Log.w("BACKUP", "no backup found or backup destroyed");
                    }
                    if (!success) {
                        handler.sendEmptyMessage(4);
                        return;
                    }
                }
            }
        }
        if (success)
            handler.sendEmptyMessage(3);
        else
            handler.sendEmptyMessage(4);
    }

    /**
     * Runs at startup. If an automatic copy exists on the SD card and its stored DataVersion is at
     * least the local one, that copy is restored and no new backup is written; otherwise, once the
     * database opens normally, a fresh automatic copy is written. For example, a stored version of
     * 7 against a local 5 restores, while a stored 4 against a local 5 writes a new copy and
     * raises the local version to 6. Every path but FATAL_ERROR sends 10001 to finishHandler.
     */
    public final void runAutoSync(Handler finishHandler) {
        try {
            boolean needLocalBackup = true;
            if (isSdCardMounted()) {
                File autoFile = getAutoBackupFile();
                if (autoFile.exists()) {
                    try {
                        InputStream inputStream;
                        OutputStream outputStream;
                        String dstPath = getAutoCacheDir().getAbsolutePath();
                        ArrayList<File> preferenceFiles = new ArrayList<File>();
                        
                        File unzipDir = new File(dstPath);
                        if (!unzipDir.exists()) {
                            unzipDir.mkdir();
                        }
                        ZipFile zipFile = new ZipFile(autoFile);
                        for (Enumeration<?> e = zipFile.entries(); e.hasMoreElements();) {
                            ZipEntry entry = (ZipEntry) e.nextElement();
                            // Only the preference entry is extracted here, just enough to compare
                            // data versions before deciding anything; the database entry stays in
                            // the zip.
                            if (entry.getName().contains("Preference.data")) {
                                String outPath = dstPath + File.separator + entry.getName();
                                // The path's ISO-8859-1 bytes are decoded again as UTF-8, so an
                                // entry name whose UTF-8 bytes were read one byte per character
                                // gets its multi-byte characters back.
                                outPath = new String(outPath.getBytes("8859_1"), "UTF-8");
                                //判断路径是否存在,不存在则创建文件路径
                                File file = new File(outPath);
                                // Canonical paths are compared, so an entry name with ".." parts
                                // that resolves outside the cache folder stops the whole
                                // extraction with an IOException.
                                if (!isInsideDir(unzipDir, file)) {
                                    throw new IOException("Invalid zip entry: " + entry.getName());
                                }
                                inputStream = zipFile.getInputStream(entry);
                                if (!file.exists()) {
                                    File dir = file.getParentFile();
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    // 如果文件不存在,则新建文件
                                    file.createNewFile();
                                }
                                outputStream = new FileOutputStream(file);
                                // A 1 MiB buffer is allocated for each matching entry and reused
                                // only within that entry's copy loop.
                                byte[] buf = new byte[1024 * 1024];
                                int len;
                                while ((len = inputStream.read(buf)) > 0) {
                                    outputStream.write(buf, 0, len);
                                }
                                inputStream.close();
                                outputStream.close();

                                preferenceFiles.add(file);
                            }
                        }
                        zipFile.close();
                        if (preferenceFiles.size() > 0) {
                            // When several entries match the name, only the first one extracted
                            // decides.
                            Map<?, ?> prefs = readJsonFile(preferenceFiles.get(0));
                            // The stored value is cast straight to Integer; a missing key or a
                            // lower stored version skips the restore and leaves needLocalBackup
                            // true.
                            if (prefs != null && prefs.containsKey("DataVersion")
                                    && (Integer) prefs.get("DataVersion")
                                    >= SettingsPrefs.getDataVersion(context)) {
                                boolean restoreResult = autoRestore();
                                AnalyticsTracker.sendEvent(context, "DataSync", "autoRestoreVersion", restoreResult ? "Success" : "Fail", 0L);
                                needLocalBackup = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AnalyticsTracker.sendEvent(context, "DataSync", "autoRestoreVersion", "Fail", 0L);
                        // Any failure while reading the automatic copy also cancels the new local
                        // backup, so a copy that could not be checked is not overwritten.
                        needLocalBackup = false;
                    }
                }
            }
            SitUpsDatabase.getInstance();
            // The database state decides the next step: NORMAL may back up, RECOVERABLE restores
            // from the automatic copy, and FATAL_ERROR only shows a notice and sends nothing to
            // finishHandler.
            switch (SitUpsDatabase.initDatabase(context)) {
                case NORMAL:
                    if (needLocalBackup) {
                        boolean success = false;
                        Log.d("AUTOBACKUP", "local backup begain...");
                
                        if (!isSdCardMounted()) {
                            Log.w("AUTOBACKUP", "SD card not exist");
                        } else {
                            if (compressBackup(getAutoCacheDir())) {
                                File dst = getAutoBackupFile();
                                if (copyFile(getZipFile(getAutoCacheDir()), dst)) {
                                    success = true;
                                    Log.d("AUTOBACKUP", "back up succeed.file length:"+dst.length());
                                } else {
                                    Log.w("AUTOBACKUP", "copy file to sdcard failed");
                                }
                                // The data version goes up only after the copy reaches the SD
                                // card, so a failed copy leaves the counter unchanged.
                                if (success)
                                    SettingsPrefs.setDataVersion(context, SettingsPrefs.getDataVersion(context) + 1);
                                deleteRecursively(getAutoCacheDir());
                            } else {
                                Log.w("AUTOBACKUP", "generate compressed bak file failed");
                            }
                        }
                        AnalyticsTracker.sendEvent(context, "DataSync", "autoBackup", success ? "Success" : "Fail", 0L);
                    }
                    finishHandler.sendEmptyMessage(10001);
                    break;
                case RECOVERABLE:
                    // Here the database needs recovery, so the automatic copy is restored with no
                    // version check.
                    boolean restoreResult = autoRestore();
                    AnalyticsTracker.sendEvent(context, "DataSync", "autoRestore", restoreResult ? "Success" : "Fail", 0L);
                    finishHandler.sendEmptyMessage(10001);
                    break;
                case FATAL_ERROR:
                    new FatalErrorNotice(context).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception in the whole sequence still sends 10001, so the caller waiting on
            // finishHandler is always released.
            finishHandler.sendEmptyMessage(10001);
        }
    }

    /**
     * Copies the automatic backup zip into the cache folder and runs restoreFromZip on it; on
     * success it adds one to whatever data version is stored after the preferences are restored.
     * It returns false when storage is missing, the file does not exist or the copy fails.
     */
    private boolean autoRestore() {
        boolean success = false;
        Log.d("Restore", "Auto Restore begain...");
        if (!isSdCardMounted()) {
            Log.w("Restore", "SD card not exist");
        } else {
            final File src = getAutoBackupFile();
            if (src.exists()) {
                if (copyFile(src, getZipFile(getAutoCacheDir()))) {
                    success = restoreFromZip(getAutoCacheDir());
                    if (success)
                        SettingsPrefs.setDataVersion(context, SettingsPrefs.getDataVersion(context) + 1);
                } else {
                    Log.w("Restore", "copy file from sdcard failed.");
                }
            }
        }
        return success;
    }

    /**
     * 使用Dropbox进行备份。
     * <br>首先将数据库和配置文件压缩到"备份路径"中，然后将压缩包上传到Dropbox。
     * <br><b>源文件: </b>
     * <br>数据库文件 ：context.getDatabasePath("SitUps_Mos.db")
     */
    public final void backupToDropbox(){
        showProgress(context.getString(R.string.backup_to)+" Dropbox");
        Log.d("BACKUP", "Dropbox backup begain...");
        // The zip is built before the link check, so when linking is needed it is already waiting
        // in the backup folder for onDropboxResult to upload.
        if (compressBackup(getBackupDir())) {
            if (dropbox.isLinked()) {
                dropbox.upload(getZipFile(getBackupDir()));
            } else
                dropbox.linkAccount(10);
        } else {
            Log.w("BACKUP", "generate compressed bak file failed");
            new BackupError();
            dropboxCallback.onBackupFailed();
        }
    }
    
    /**
     * 使用Dropbox进行恢复。
     * <br>从Dropbox下载压缩包到"备份路径"。
     * <br><b>目标文件: </b>
     * <br>压缩文件：应用数据目录/backup/situps.zip
     */
    public final void restoreFromDropbox(){
        showProgress(context.getString(R.string.restore_from)+" Dropbox");

        Log.d("BACKUP", "Dropbox restore begain...");
        if (dropbox.isLinked()) {
            // Downloads into the backup folder's situps.zip; the restore itself is left to the
            // Dropbox result handling, which is not done here.
            dropbox.download(getZipFile(getBackupDir()));
        } else
            dropbox.linkAccount(11);
    }
    
    /**
     * Deletes only non-directory entries while walking the tree; the directories, dir among them,
     * stay in place but empty. The folder getters create their folders again anyway.
     */
    static void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            for (File child : dir.listFiles())
                deleteRecursively(child);
        } else dir.delete();
    }

    public final void unlinkDropbox(){
        showProgress("");
        // The unlink work runs on its own thread; the dialog opened just before is left open for
        // that runnable to close.
        new Thread (new DropboxUnlinkRunnable(this)).start();
    }

    /**
     * Reads situps.zip from backupDir, but always extracts its entries into getBackupDir(), from
     * where it takes SitUps_Mos.db and Preference.data. It returns true only when the extraction,
     * the database copy and the preference read all succeed; at the end it deletes the contents of
     * backupDir.
     */
    boolean restoreFromZip(File backupDir){
        boolean success;
        try {
            InputStream inputStream;
            OutputStream outputStream;
            final File zipFile = getZipFile(backupDir);
            String dstPath = getBackupDir().getAbsolutePath();

            File unzipDir = new File(dstPath);
            if (!unzipDir.exists()) {
                unzipDir.mkdirs();
            }
            ZipFile unzip = new ZipFile(zipFile);
            for (Enumeration<?> e = unzip.entries(); e.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                String outPath = dstPath + File.separator + entry.getName();
                outPath = new String(outPath.getBytes("8859_1"), "UTF-8");
                //判断路径是否存在,不存在则创建文件路径
                File file = new File(outPath);
                // As in runAutoSync, an entry that resolves outside the extraction folder aborts
                // the whole restore before anything is written for it.
                if (!isInsideDir(unzipDir, file)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                inputStream = unzip.getInputStream(entry);
                if (!file.exists()) {
                    File dir = file.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // 如果文件不存在,则新建文件
                    file.createNewFile();
                }
                // A FileOutputStream truncates an existing file, so extracted entries replace
                // leftovers from earlier runs.
                outputStream = new FileOutputStream(file);
                byte[] buf = new byte[1024 * 1024];
                int len;
                while ((len = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
                inputStream.close();
                outputStream.close();
            }
            unzip.close();
            success = true;
        } catch (ZipException e) {
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }

        if (!success) {
            Log.d("Restore", "unzip failed");
        } else {
            final File dbUncom = new File(getBackupDir(), "SitUps_Mos.db");
            // The live database file is overwritten directly from the extracted copy, with no step
            // that checks the file first.
            success = success && copyFile(dbUncom, getDatabaseFile());
            if (!success) {
                Log.d("Restore", "restore db file failed");
            } else {
                @SuppressWarnings("unchecked")
                final Map<String, Object> prefs = (Map<String, Object>) readJsonFile(getPreferenceFile());
                if (prefs == null) {
                    Log.d("Restore", "restore preference file failed");
                    success = false;
                } else {
                    // The preferences are applied only after the database copy has worked, so a
                    // failed database copy never changes the settings.
                    SettingsPrefs.restoreAll(context, prefs);
                }
                // Cleanup runs only after a successful extraction and database copy; on earlier
                // failures the extracted files remain.
                deleteRecursively(backupDir);
            }
        }
        return success;
    }
    
    /**
     * Writes the current preferences as JSON to Preference.data, which always lives under
     * getBackupDir(), then zips it together with the live database into situps.zip inside backDir.
     * If the JSON write fails, no zip is attempted and false is returned.
     */
    private boolean compressBackup(File backDir) {
        boolean success;
        final Map<String, Object> prefsMap = SettingsPrefs.getAll();
        success = writeJsonFile(prefsMap, getPreferenceFile());
        if (!success) {
            Log.d("BACKUP", "generate preference backup file failed.");
        } else {
            //压缩
            final List<File> srcFiles = new ArrayList<File>();
            srcFiles.add(getPreferenceFile());
            srcFiles.add(getDatabaseFile());
            try {
                ZipUtil.zip(srcFiles, getZipFile(backDir));
                success = true;
            } catch (IOException e) {
                ErrorReporter.report(e);
                success = false;
                e.printStackTrace();
            }
            if (!success) {
                Log.d("BACKUP", "generate compress file failed");
            }
        }
        return success;
    }

    /**
     * Finishes whichever Dropbox transfer the link request belonged to. An OK result with any code
     * other than 10 or 11 does nothing, and a failed or cancelled link only closes the progress
     * dialog.
     */
    public final void onDropboxResult(int requestCode, int result) {
        if (result==Activity.RESULT_OK) {
            if (requestCode == 10)
                dropbox.upload(getZipFile(getBackupDir()));
            else if(requestCode == 11)
                dropbox.download(getZipFile(getBackupDir()));
        } else {
            Log.d("BACKUP", "dropbox link failed or  user cancelled.");
            dismissProgress();
        }
    }
    
    /**
     * Serialises the map through JSONObject in the platform default charset. It returns true once
     * the text is written, and a later flush or close failure does not change that result.
     */
    private static boolean writeJsonFile(Map<String,Object> prefsMap, File destFile) {
        boolean success = false;
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(destFile));
            JSONObject json = new JSONObject(prefsMap);
            String value = json.toString();
            writer.write(value, 0, value.length());
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }
    
    /**
     * Reads the whole file in 1024-character chunks and parses it as one JSONObject, copying only
     * its top-level keys into a HashMap. Nested objects stay org.json types and numbers keep the
     * type the parser gave them. Any read or parse error gives null.
     */
    private static Map<?,?> readJsonFile(File file) {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file));
            final char[] chars = new char[1024];
            final StringBuffer buffer = new StringBuffer();
            int read;
            while ((read = reader.read(chars)) != -1) {
                buffer.append(chars, 0, read);
            }
            final JSONObject json = new JSONObject(buffer.toString());
            final Iterator<?> iter = json.keys();
            final Map<String, Object> map = new HashMap<String, Object>();
            while (iter.hasNext()) {
                final String key = (String) iter.next();
                final Object value = json.get(key);
                map.put(key, value);
            }
            return map;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    
    private File getPreferenceFile() {
        final File saveDir = getBackupDir();
        return new File(saveDir, "Preference.data");
    }
    
    /**
     * Creates the Situps folder on external storage as a side effect, so even a check that a
     * backup exists can create it.
     */
    private static File getSitUpsDir() {
        final String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Situps/";
        File sitUpsDir = new File(dir);
        if (!sitUpsDir.exists()) sitUpsDir.mkdirs();
        return sitUpsDir;
    }
    
    public static File getBackupFile() {
        return new File(getSitUpsDir(), "situps.siud");
    }

    private static File getAutoBackupFile() {
        return new File(getSitUpsDir(), "situps.siu.auto");
    }

    private File getDatabaseFile() {
        return context.getDatabasePath("SitUps_Mos.db");
    }

    private static File getZipFile(File backDir) {
        return new File(backDir, "situps.zip");
    }

    private File getAutoCacheDir() {
        // The leading slash in the child name still resolves to an auto folder inside the cache
        // directory.
        final File backupDir = new File(context.getCacheDir(), "/auto");
        if (!backupDir.exists()) {
            backupDir.mkdirs();
        }
        return backupDir;
    }
    
    /**
     * Also makes the folder if it is missing, so callers can write into it straight away; the
     * public accessor returns the same path every time.
     */
    public final File getBackupDir() {
        final String dir = context.getApplicationInfo().dataDir+"/backup/";
        final File backDir = new File(dir);
        if (!backDir.exists()) {
            backDir.mkdirs();
        }
        return backDir;
    }
    
    /**
     * Part of the older backup layout: a folder named after the app_name string on external
     * storage, holding a serialised preference map.
     */
    private static File getPreferenceBackupFile(Context context) {
        final String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                +"/"+context.getResources().getString(R.string.app_name);
        final File backDir = new File(dir);
        if (!backDir.exists()) {
            backDir.mkdirs();
        }
        return new File(dir, "Preference.bak");
    }
    
    private static File getDatabaseBackupFile(Context context) {
        final String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                +"/"+context.getResources().getString(R.string.app_name);
        final File backDir = new File(dir);
        if (!backDir.exists()) {
            backDir.mkdirs();
        }
        return new File(dir, "SitUps.db");
    }
    
    /**
     * Allow-list for readObjectMap: the HashMap and HashSet containers and the boxed value types
     * that a preference map can hold, plus Number, the superclass of the numeric boxes.
     */
    private static final List<String> PREFERENCE_CLASSES = Arrays.asList("java.util.HashMap", "java.util.HashSet",
            "java.lang.String", "java.lang.Boolean", "java.lang.Integer", "java.lang.Long", "java.lang.Float",
            "java.lang.Number");

    /**
     * Deserialises the older Preference.bak file. resolveClass is called for every class
     * descriptor in the stream, so any class not on PREFERENCE_CLASSES throws
     * InvalidClassException; that is caught as an IOException and the method returns null, as it
     * does for a missing file or an unknown class.
     */
    private static Map<?,?> readObjectMap(File file) {
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(new FileInputStream(file)) {
                // The file holds a map of preference values; any other class is refused.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!PREFERENCE_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "not a preference value");
                    }
                    return super.resolveClass(desc);
                }
            };
            // The top-level object is cast to Map without a check, so this cast assumes the file
            // holds the map itself.
            return (Map<?, ?>) objectInputStream.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Compares canonical paths, which resolve ".." and links. Appending the separator stops a
     * sibling that shares a prefix from passing: with base /data/backup, /data/backup2/x fails
     * while /data/backup/x passes.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        final String base = dir.getCanonicalPath();
        final String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }
    
    /**
     * Copies the whole of fromFile in one channel transfer of its full size, creating or
     * truncating toFile. It returns false if either file cannot be opened or the transfer throws.
     * The finally block closes both channels and both streams on every path, each in its own try,
     * so one close failure does not skip the others.
     */
    private static boolean copyFile(File fromFile, File toFile) {
        FileInputStream fromFileInput = null;
        FileOutputStream toFileOutput = null;
        FileChannel fromFileChannel = null;
        FileChannel toFileChannel = null;
        try {
            fromFileInput = new FileInputStream(fromFile);
            toFileOutput = new FileOutputStream(toFile);
            fromFileChannel = fromFileInput.getChannel();
            toFileChannel = toFileOutput.getChannel();
            fromFileChannel.transferTo(0, fromFileChannel.size(), toFileChannel);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fromFileChannel != null) {
                try {
                    fromFileChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (toFileChannel != null) {
                try {
                    toFileChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fromFileInput != null) {
                try {
                    fromFileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (toFileOutput != null) {
                try {
                    toFileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private void showProgress(String action) {
        // Dismissing first keeps a single dialog on screen when operations start one after
        // another.
        dismissProgress();
        progressDialog = ProgressDialog.show(context, null,action);
    }

    final void dismissProgress() {
        if (progressDialog!=null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
   }
   
 }
