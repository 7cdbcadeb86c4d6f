/*
 * Tests of the options list, the screens and intents its rows open, clearing data, the language
 * choice and the sync row. Rows are addressed by position in the list adapter: 0 and 9 are section
 * titles, 6 clears the data, 7 picks the language and 14 shows the version. Taps go through the
 * base class helpers. follow() picks up the activity that a tap started, so these tests move from
 * screen to screen without going through the launcher.
 */
package com.seltavio.situps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Jobs 9, 12 and 13: the options screen and its rows, clearing the data, the language. */
public class OptionsTest extends AppTest {
	/**
	 * A key-down event for back, passed to onKeyDown on screens that read the event.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void optionsListShowsItsRowsAndVersion() {
		OptionsActivity options = options();
		// Fifteen rows, matching the fifteen titles checked below.
		assertEquals(15, list(options).getAdapter().getCount());
		int[] titles = { R.string.page02title1, R.string.sync_with_google_fit, R.string.page02widget,
				R.string.page02alarm, R.string.page02backup, R.string.page02restore, R.string.page02clear,
				R.string.page02language, R.string.page02localization, R.string.page02title2, R.string.page02more,
				R.string.page02facebook, R.string.page02feedback, R.string.acknowledgments, R.string.app_ver_title };
		// Each view type puts its title in a different view: type 0 uses the section title, type 2
		// the item title, and any other type the title_text view.
		int[] titleIds = { R.id.list_section_title, R.id.list_item_title, R.id.title_text };
		for (int i = 0; i < titles.length; i++) {
			int kind = list(options).getAdapter().getItemViewType(i);
			assertEquals(app.getString(titles[i]), text(row(options, i), titleIds[kind == 0 ? 0 : kind == 2 ? 1 : 2]));
		}
		// Only row 6, the clear row, carries a subtitle.
		assertEquals(app.getString(R.string.page02clearsub), text(row(options, 6), R.id.detail_text));
		assertEquals("Version 1.0", text(row(options, 14), R.id.detail_text));
	}

	@Test
	public void rowsOpenTheirScreensAndHomeReturns() {
		OptionsActivity options = options();
		tap(options, 2);
		// Back on the widget screen returns to a new options screen, which follow() picks up on
		// the next line.
		follow(WidgetSubActivity.class).onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		// Row 13 opens a screen whose web view loads the acknowledgments page.
		tap(options = follow(OptionsActivity.class), 13);
		ThanksActivity thanks = follow(ThanksActivity.class);
		WebView page = (WebView) thanks.findViewById(R.id.More_webView);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/thanks_situps.html"));
		thanks.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		// The home button in options goes to the home screen, and the home screen's options button
		// comes back here.
		click(follow(OptionsActivity.class), R.id.options_home);
		click(follow(MainActivity.class), R.id.options);
		tap(follow(OptionsActivity.class), 3);
		assertEquals(ReminderSettings.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void rowsHandOverToOtherApps() {
		OptionsActivity options = options();
		// Row 8 hands off to a browser with a plain http address.
		tap(options, 8);
		Intent help = next();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertTrue(help.getDataString().startsWith("http://"));
		tap(options, 10);
		assertTrue(next().getDataString().startsWith("market://details?id=com.example."));
		tap(options, 11);
		// Rows 11 and 12 start a chooser, so the real intent sits in its EXTRA_INTENT extra.
		Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
		tap(options, 12);
		Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getDataString().startsWith("mailto:"));
		// The mail subject is the app name followed by its version, the same version that row 14
		// shows.
		assertEquals("SitUps 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void clearDataAsksThenEmptiesRecordsAndKeepsLanguageAndSound() {
		SitUpsDatabase.initDatabase(app);
		record(0, 25, RecordType.PRACTICE);
		SettingsPrefs.setRecord(app, 25);
		SettingsPrefs.setLevel(app, 3);
		SettingsPrefs.setSoundOn(app, false);
		SettingsPrefs.setLanguage(app, 0);
		OptionsActivity options = options();
		tap(options, 6);
		Dialog ask = ShadowDialog.getLatestDialog();
		// Saying no closes the dialog and keeps the 25 reps in the database.
		ask.findViewById(R.id.no).performClick();
		assertFalse(ask.isShowing());
		assertEquals(25, SitUpsDatabase.getTotalNum(app));
		tap(options, 6);
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.yes).performClick();
		assertFalse(ask.isShowing());
		assertEquals(app.getString(R.string.clear_toast), ShadowToast.getTextOfLatestToast());
		assertEquals(0, SettingsPrefs.getRecord(app));
		// The default of 5 is not returned, so the level was stored as 0 and not removed.
		assertEquals(0, SettingsPrefs.getLevel(app, 5));
		// Clearing keeps the sound setting off and the language at 0, as set above.
		assertFalse(SettingsPrefs.isSoundOn(app));
		assertEquals(0, SettingsPrefs.getLanguage(app));
		click(options, R.id.options_home);
		MainActivity home = follow(MainActivity.class);
		assertEquals("0", text(home, R.id.total));
		assertEquals("0", text(home, R.id.days));
		// A fresh start also shows 0, so the records are gone from the database and not just from
		// the screen.
		assertEquals("0", text(launch(), R.id.total));
	}

	@Test
	public void chosenLanguageRestartsTheScreenAndIsKeptOnTheNextStart() throws Exception {
		tap(options(), 7);
		AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
		// The language dialog lists 17 choices. Item 8 selects French.
		assertEquals(17, choice.getListView().getAdapter().getCount());
		shadowOf(choice).clickOnItem(8);
		idle();
		// Picking a language restarts the options screen in that locale.
		assertEquals(Locale.FRENCH, follow(OptionsActivity.class).getResources().getConfiguration().locale);
		Configuration fresh = new Configuration(app.getResources().getConfiguration());
		fresh.locale = Locale.US;
		// Setting the app's configuration back to US means French on the next start cannot come
		// from configuration left over from this run.
		app.getResources().updateConfiguration(fresh, null);
		// Clearing this static cache by reflection makes the next start read the language from
		// storage again.
		setStatic(SettingsPrefs.class, "preferences", null);
		assertEquals(Locale.FRENCH, launch().getResources().getConfiguration().locale);
	}

	@Test
	public void googleFitRowIgnoresTapsWhileConnectingThenTurnsOnAndOff() {
		OptionsActivity options = options();
		ListView list = list(options);
		// The second quick click arrives while the first is still being handled and is ignored.
		list.performItemClick(null, 1, 1);
		list.performItemClick(null, 1, 1);
		// The setting turns on only after the queued work runs, so it is still off before idle().
		assertFalse(SettingsPrefs.isSyncGoogleFit(options));
		idle();
		assertTrue(SettingsPrefs.isSyncGoogleFit(options));
		assertTrue(((CheckBox) row(options, 1).findViewById(R.id.list_item_checkbox)).isChecked());
		// A later tap turns the setting off at once and unchecks the row.
		tap(options, 1);
		assertFalse(SettingsPrefs.isSyncGoogleFit(options));
		assertFalse(((CheckBox) row(options, 1).findViewById(R.id.list_item_checkbox)).isChecked());
	}
}
