/*
 * Dispatches taps on the options list by row position. Most rows send an AnalyticsTracker event
 * under the "Setting" category and then call a helper, open a dialog through showAlertDialog, or
 * start another screen. The backup and restore rows choose between a Dropbox dialog and an SD-card
 * path using SettingsPrefs.isHaveDropbox. The Google Fit row acts only when the activity's
 * googleFitEnabled is set, and positions with no case, such as 0 and 9, are ignored.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.seltavio.common.AnalyticsTracker;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

final class OptionsItemClickListener implements AdapterView.OnItemClickListener {
    final OptionsActivity activity;

    OptionsItemClickListener(final OptionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // These numbers must match the row order of the list adapter; moving a row without
        // updating them runs the wrong action.
        switch(position) {
            case 13: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "acknowlegementItem", "Acknowlegement", 0L);
                OptionsActivity.showAcknowledgements(this.activity);
                break;
            }
            case 12: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "FeedbackItem", "Feedback", 0L);
                // Feedback, share and localization help go through activity.helper, while
                // acknowledgements and more apps use static OptionsActivity methods.
                this.activity.helper.sendFeedback();
                break;
            }
            case 11: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "SendShareItem", "SendShare", 0L);
                this.activity.helper.sendShare();
                break;
            }
            case 10: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "MoreAppItem", "MoreApp", 0L);
                OptionsActivity.showMoreApps(this.activity);
                break;
            }
            case 8: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "LocalizationItem", "LocalizationHelp", 0L);
                this.activity.helper.showLocalizationHelp();
                break;
            }
            case 7: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "LanguageItem", "ChangeLanguage", 0L);
                final Resources resources = this.activity.getResources();
                // The saved language index from SettingsPrefs is preselected, and the choice goes
                // to LanguageChoiceListener.
                final AlertDialog create = new AlertDialog.Builder(this.activity).setTitle(R.string.page02languagesub) .setSingleChoiceItems(resources.getStringArray(R.array.languages), SettingsPrefs.getLanguage(this.activity), new LanguageChoiceListener(this)).create();
                this.activity.showAlertDialog(create);
                break;
            }
            case 6: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "ClearItem", "ShowCustomDialog", 0L);
                this.activity.showClearDataDialog();
                break;
            }
            case 5: {
                // Without Dropbox, the SD card is used and no analytics event is sent. The same
                // applies to backup.
                if(SettingsPrefs.isHaveDropbox(this.activity)) {
                    AnalyticsTracker.sendEvent(this.activity, "Setting", "RestoreItem", "RestoreDialog", 0L);
                    // The restore dialog is given the activity's dropboxHelper, the same object
                    // used for the SD-card path below.
                    final RestoreDialog restoreDialog = new RestoreDialog(this.activity, this.activity.dropboxHelper);
                    this.activity.showAlertDialog(restoreDialog);
                    break;
                }
                this.activity.dropboxHelper.restoreFromSdCard();
                break;
            }
            case 4: {
                if(SettingsPrefs.isHaveDropbox(this.activity)) {
                    AnalyticsTracker.sendEvent(this.activity, "Setting", "BackupItem", "BackupDialog", 0L);
                    // Dropbox use is marked before the backup dialog is shown; the restore row
                    // does not mark it.
                    SettingsPrefs.markDropboxUsed(this.activity);
                    final BackupDialog backupDialog = new BackupDialog(this.activity, this.activity.dropboxHelper);
                    this.activity.showAlertDialog(backupDialog);
                    break;
                }
                this.activity.dropboxHelper.backupToSdCard();
                break;
            }
            case 3: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "NotificationItem", "ReminderSettings", 0L);
                final Intent intent = new Intent(this.activity, ReminderSettings.class);
                // The options screen is finished before the reminder settings screen starts, so it
                // is not left on the back stack.
                this.activity.finish();
                this.activity.startActivity(intent);
                break;
            }
            case 2: {
                AnalyticsTracker.sendEvent(this.activity, "Setting", "WidgetItem", "WidgetSubActivity", 0L);
                final Intent intent2 = new Intent(this.activity, WidgetSubActivity.class);
                // Same finish-then-start order as the reminder row.
                this.activity.finish();
                this.activity.startActivity(intent2);
                break;
            }
            case 1: {
                // When googleFitEnabled is false this row does nothing, not even an analytics
                // event.
                if(this.activity.googleFitEnabled) {
                    SettingsPrefs.markGoogleFitTouched(this.activity);
                    this.activity.toggleGoogleFit();
                    break;
                }
                break;
            }
        }
    }
}
