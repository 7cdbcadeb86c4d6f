/*
 * Input filter for the picker's text field. When the picker has displayedValues, an edit is
 * allowed only if the resulting text, ignoring case, begins some displayed value. Otherwise the
 * decision goes to the picker's numberInputFilter.
 */
package com.seltavio.situps;

import android.text.InputFilter;
import android.text.Spanned;

final class NumberPickerInputFilter implements InputFilter {
    final NumberPicker picker;

    NumberPickerInputFilter(final NumberPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        if(this.picker.displayedValues != null) {
            // accept the input only if it is the prefix of a displayed value
            final String inserted = String.valueOf(source.subSequence(start, end));
            // Builds the text as it would read after the edit: dest before dstart, the inserted
            // text, then dest after dend. Example: dest "Ma" with "r" typed at the end gives
            // "mar".
            final String result = (String.valueOf(dest.subSequence(0, dstart)) + inserted + dest.subSequence(dend, dest.length())).toLowerCase();
            final String[] displayedValues = this.picker.displayedValues;
            final int length = displayedValues.length;
            int index = 0;
            while(index < length) {
                if(displayedValues[index].toLowerCase().startsWith(result)) {
                    return inserted;
                }
                ++index;
            }
            // Returning the empty string drops the insertion.
            return "";
        }
        return this.picker.numberInputFilter.filter(source, start, end, dest, dstart, dend);
    }
}
