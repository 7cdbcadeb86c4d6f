package com.seltavio.situps;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltavio.common.LanguageManager;

/**
 * Applies the language chosen in the dialog.
 */
final class LanguageChoiceListener implements DialogInterface.OnClickListener {
    final OptionsItemClickListener owner;

    LanguageChoiceListener(final OptionsItemClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // The index which matches its position in R.array.languages. That position is what gets
        // stored.
        dialogInterface.dismiss();
        LanguageManager.setLanguage(this.owner.activity, which);
        // restart the activity so the new language takes effect
        final Intent intent = new Intent(this.owner.activity, this.owner.activity.getClass());
        // The same activity class is relaunched, and the old instance is finished.
        this.owner.activity.finish();
        this.owner.activity.startActivity(intent);
    }
}
