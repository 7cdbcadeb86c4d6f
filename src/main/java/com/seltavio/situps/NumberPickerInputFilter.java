package com.seltavio.situps;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Checks edits made in the picker's text field.
 */
final class NumberPickerInputFilter implements InputFilter {
    final NumberPicker picker;

    private NumberPickerInputFilter(final NumberPicker picker) {
        super();
        this.picker = picker;
    }

    NumberPickerInputFilter(final NumberPicker picker, final byte unused) {
        this(picker);
    }

    @Override
    public final CharSequence filter(final CharSequence charSequence, final int n, final int n2, final Spanned spanned, final int n3, final int n4) {
        if(this.picker.displayedValues != null) {
            // accept the input only if it is the prefix of a displayed value
            final String string = String.valueOf(charSequence.subSequence(n, n2));
            // Builds the full text as it would look after the edit and compares it
            // case-insensitively.
            final String string2 = (String.valueOf(spanned.subSequence(0, n3)) + string + spanned.subSequence(n4, spanned.length())).toLowerCase();
            final String[] displayedValues = this.picker.displayedValues;
            final int length = displayedValues.length;
            int index = 0;
            while(index < length) {
                // An empty result matches every entry, so clearing the field is always allowed.
                if(displayedValues[index].toLowerCase().startsWith(string2)) {
                    return string;
                }
                ++index;
            }
            // Returning an empty string rejects the inserted text.
            return "";
        }
        // With no displayed values, numeric filtering is left to numberInputFilter.
        return this.picker.numberInputFilter.filter(charSequence, n, n2, spanned, n3, n4);
    }
}
