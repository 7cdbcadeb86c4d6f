/*
 * Builds the options list, wires the row and home-button clicks, and listens on a local broadcast
 * for the Google Fit connect outcome. Turning Google Fit on takes two steps: toggleGoogleFit
 * starts a connect and blocks the row through googleFitEnabled, then OptionsResultReceiver stores
 * the outcome and applyGoogleFitResult takes it over. Each exit finishes this screen before
 * starting the next one, so it never stays beneath another screen.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.seltavio.common.AutoBgButton;
import com.seltavio.common.BackupManager;
import com.seltavio.common.GoogleFitManager;
import com.seltavio.recommend.model.PromotedApp;
import com.seltavio.situps.sync.SyncManager;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Random;

/**
 * The options screen: a list of 15 rows (OptionsAdapter) whose clicks OptionsItemClickListener
 * handles, and a home button.
 */
public class OptionsActivity extends LanguageActivity {
    /**
     * The other workout apps, the same ones the home screen promotes.
     */
    private static final String[] OTHER_APPS = { "com.example.squats", "com.example.pushups", "com.example.pullups" };

    static boolean promoteClicked;

    OptionsHelper helper;
    /**
     * Receives the Dropbox link results for requests 10 and 11 in onActivityResult.
     */
    BackupManager dropboxHelper;
    /**
     * The Google Fit checkbox, as stored in sync_google_fit.
     */
    boolean syncWithGoogleFit;
    /**
     * The outcome of the last connect, handed over by OptionsResultReceiver.
     */
    boolean googleFitResult;
    /**
     * False while a connect started from the checkbox is waiting for its outcome, so the row
     * ignores clicks meanwhile.
     */
    boolean googleFitEnabled = true;
    /**
     * Null until the first connect; onActivityResult passes request 1000 on only once it exists.
     */
    private GoogleFitManager fitManager;
    private OptionsAdapter adapter;
    private ListView optionsList;
    private OptionsResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.options);
        // contentFailed is set by the base class; when it is set, no views are wired and
        // resultReceiver stays null, which onDestroy checks.
        if (contentFailed)
            return;

        helper = new OptionsHelper(this);
        dropboxHelper = new BackupManager(this);
        syncWithGoogleFit = SettingsPrefs.isSyncGoogleFit(this);
        adapter = new OptionsAdapter(this, this);
        adapter.resetItemCount();
        optionsList = (ListView) findViewById(R.id.options_list);
        optionsList.setAdapter(adapter);
        optionsList.setOnItemClickListener(new OptionsItemClickListener(this));
        ((Button) findViewById(R.id.options_home)).setOnClickListener(new OptionsButtonClickListener(this));
        resultReceiver = new OptionsResultReceiver(this);
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app with that
        // action reach the receiver; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, new IntentFilter("com.seltavio.fitness"));
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early on contentFailed.
        if (resultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void initAds() {
    }

    /**
     * Turning on connects to Google Fit; the outcome comes back as the com.seltavio.fitness
     * broadcast. Turning off only stores the setting.
     */
    final void toggleGoogleFit() {
        if (syncWithGoogleFit) {
            // Turning off needs no round trip, so the flag, the stored setting and the list change
            // at once.
            syncWithGoogleFit = false;
            SettingsPrefs.setSyncGoogleFit(this, false);
            refreshOptions();
        } else {
            // Stays false until applyGoogleFitResult sets it back, which blocks the row from a
            // second connect meanwhile.
            googleFitEnabled = false;
            fitManager = SyncManager.getInstance().getFitManager(this, true);
            fitManager.connect();
        }
    }

    /**
     * Takes over the connect outcome that OptionsResultReceiver stored.
     */
    static void applyGoogleFitResult(OptionsActivity activity) {
        // Only the in-memory flags change; the setting is not stored and the list is not redrawn
        // here, so those steps fall to the caller.
        activity.syncWithGoogleFit = activity.googleFitResult;
        activity.googleFitEnabled = true;
    }

    final void refreshOptions() {
        adapter.notifyDataSetChanged();
    }

    final String getLastSyncTime() {
        // Reads the stored sync time in milliseconds and formats it as a numeric date with time in
        // the device's locale.
        return DateUtils.formatDateTime(this, SettingsPrefs.getGoogleFitSyncTime(this),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE);
    }

    final void showAlertDialog(Dialog dialog) {
        showDialogWithAds(dialog);
    }

    final void showClearDataDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        showAlertDialog(dialog);
        // Set after the dialog is shown, once the AlertDialog has built its own layout, so this
        // layout replaces it and the lookups below find yes and no in it.
        dialog.getWindow().setContentView(R.layout.clear_data_dialog);
        AutoBgButton yesButton = (AutoBgButton) dialog.findViewById(R.id.yes);
        yesButton.setOnClickListener(new ClearDataConfirmListener(this, dialog, this));
        AutoBgButton noButton = (AutoBgButton) dialog.findViewById(R.id.no);
        noButton.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    /**
     * Acknowledgements.
     */
    static void showAcknowledgements(OptionsActivity activity) {
        Intent intent = new Intent(activity, ThanksActivity.class);
        // Finishing first keeps the options screen off the back stack; the new screen still
        // starts.
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * More apps: the store page of one of the other workout apps, picked at random as on the home
     * screen.
     */
    static void showMoreApps(OptionsActivity activity) {
        PromotedApp app = new PromotedApp();
        // A new Random on each call; each of the three packages is equally likely.
        app.packageName = OTHER_APPS[new Random().nextInt(OTHER_APPS.length)];
        app.title = app.packageName;
        // Reuses the home screen's promotion click path, called from code with a null view.
        new PromoteClickListener(activity, app).onClick(null);
    }

    final void handleButtonClick() {
        goHome();
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        finish();
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leads home instead of just closing, because OptionsClickListener finished the home
        // screen on the way here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 10 and 11 are the Dropbox link requests for backup and restore; 1000 is Google Fit's.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 || requestCode == 11) {
            dropboxHelper.onDropboxResult(requestCode, resultCode);
        } else if (requestCode == 1000 && fitManager != null) {
            fitManager.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
