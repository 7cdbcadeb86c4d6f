/*
 * Tests the options screen's backup and restore rows from start to end. Each test stores records
 * and preferences, taps a row, picks the SD card or Dropbox target, waits for the result toast and
 * checks what came back. Other cases cover a missing or damaged archive, the older two-file format
 * and a zip entry that points outside its folder.
 */
package com.seltavio.situps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;

import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Job 11: backup and restore, to and from the SD card and Dropbox. */
public class BackupTest extends AppTest {
	/**
	 * Positions of the backup and restore rows in the options list.
	 */
	private static final int BACKUP = 4, RESTORE = 5;

	private OptionsActivity options;

	private Dialog row(int position) {
		// Opens the options screen once per test and reuses it for later rows.
		if (options == null)
			options = options();
		tap(options, position);
		// The row must open a dialog; the latest dialog shown is taken as that one.
		return ShadowDialog.getLatestDialog();
	}

	/** Picks a target in the backup or restore dialog and waits for the toast that ends the attempt. */
	private String choose(int position, int target) throws InterruptedException {
		// Reset first, so the wait ends on this attempt's toast and not on an earlier one.
		ShadowToast.reset();
		row(position).findViewById(target).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private void storeData() {
		// 30 yesterday and 12 today give the total of 42 that the restore checks expect.
		record(1, 30, RecordType.PRACTICE);
		record(0, 12, RecordType.PRACTICE);
		SettingsPrefs.setLevel(app, 7);
		SettingsPrefs.setRecord(app, 30);
	}

	private void clearData() {
		SitUpsDatabase.clearRecords(app);
		SettingsPrefs.resetAll(app);
		// Proves the wipe worked, so a later match can only come from the restore.
		assertEquals(0, SitUpsDatabase.getTotalNum(app));
	}

	private void assertDataBack(int total, int level, int best) {
		assertEquals(total, SitUpsDatabase.getTotalNum(app));
		assertEquals(level, SettingsPrefs.getLevel(app, 0));
		assertEquals(best, SettingsPrefs.getRecord(app));
	}

	private File sdFile(String name) {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		// Creates the parent folder so the test can write the file.
		file.getParentFile().mkdirs();
		return file;
	}

	@Test
	public void sdCardBackupAndRestore() throws Exception {
		storeData();
		assertEquals(app.getString(R.string.BackupSucceed), choose(BACKUP, R.id.local_layout));
		assertTrue(sdFile("Situps/situps.siud").length() > 0);
		clearData();
		assertEquals(app.getString(R.string.restoresucceed), choose(RESTORE, R.id.local_layout));
		// 42 is 30 plus 12; 7 and 30 are the level and record stored earlier.
		assertDataBack(42, 7, 30);
	}

	@Test
	public void dropboxLinkBackupRestoreAndLogOut() throws Exception {
		storeData();
		assertEquals(app.getString(R.string.BackupSucceed), choose(BACKUP, R.id.dropbox_layout));
		// AppTest points the Dropbox folder at cache/cloud, so the upload lands there.
		assertTrue(new File(app.getCacheDir(), "cloud/situps.siud").length() > 0);
		clearData();
		assertEquals(app.getString(R.string.restoresucceed), choose(RESTORE, R.id.dropbox_layout));
		assertDataBack(42, 7, 30);

		// The auth status control opens a confirm dialog, and its positive button logs out.
		row(RESTORE).findViewById(R.id.dropbox_auth_status).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Logging out finishes off the main thread, hence the wait.
		await(() -> !options.dropboxHelper.getDropbox().isLinked());
		assertFalse(options.dropboxHelper.getDropbox().isLinked());
	}

	@Test
	public void missingOrDamagedBackupSaysRestoreFailed() throws Exception {
		String failed = app.getString(R.string.restorefailed);
		// No file exists on the SD card yet.
		assertEquals(failed, choose(RESTORE, R.id.local_layout));
		// Plain text, not a zip archive.
		Files.write(sdFile("Situps/situps.siud").toPath(), "not a zip".getBytes());
		assertEquals(failed, choose(RESTORE, R.id.local_layout));
		assertEquals(failed, choose(RESTORE, R.id.dropbox_layout));
	}

	@Test
	public void olderTwoFileBackupRestores() throws Exception {
		storeData();
		// The older format is two files in a folder named by the app_name string.
		File dir = sdFile(app.getString(R.string.app_name) + "/SitUps.db").getParentFile();
		// A copy of the live database, so the restored rows still total 42.
		Files.copy(app.getDatabasePath("SitUps_Mos.db").toPath(), new File(dir, "SitUps.db").toPath());
		// Level 3 and record 25 differ from storeData's 7 and 30, which shows the values came from
		// this file.
		HashMap<String, Object> prefs = new HashMap<String, Object>();
		prefs.put("level", 3);
		prefs.put("Record", 25);
		writeObject(new File(dir, "Preference.bak"), prefs);
		clearData();
		assertEquals(app.getString(R.string.restoresucceed), choose(RESTORE, R.id.local_layout));
		assertDataBack(42, 3, 25);
		// a preference file holding anything but preference values is not read
		prefs.put("saved", new Date());
		writeObject(new File(dir, "Preference.bak"), prefs);
		// The Date entry makes the whole restore fail, not just that one key.
		assertEquals(app.getString(R.string.restorefailed), choose(RESTORE, R.id.local_layout));
	}

	private static void writeObject(File file, Object value) throws Exception {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		out.writeObject(value);
		out.close();
	}

	@Test
	public void zipEntriesOutsideTheirFolderAreRefused() throws Exception {
		// Hand-made archive at the backup path, holding one entry whose name climbs out of its
		// folder.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(sdFile("Situps/situps.siud")));
		zip.putNextEntry(new ZipEntry("../escaped"));
		zip.write(1);
		zip.close();
		assertEquals(app.getString(R.string.restorefailed), choose(RESTORE, R.id.local_layout));
		// Nothing named escaped may appear in the app's data directory.
		assertFalse(new File(app.getApplicationInfo().dataDir, "escaped").exists());
	}
}
