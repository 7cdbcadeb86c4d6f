/*
 * Key listener for the picker's text field. It limits typing to NumberPicker.ACCEPTED_CHARS,
 * reports a numeric input type, and rejects any edit whose resulting text parses above the
 * picker's maxValue.
 */
package com.seltavio.situps;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

final class NumberPickerKeyListener extends NumberKeyListener {
    final NumberPicker picker;

    NumberPickerKeyListener(final NumberPicker picker) {
        super();
        this.picker = picker;
    }

    public final int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected final char[] getAcceptedChars() {
        return NumberPicker.ACCEPTED_CHARS;
    }

    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        // NumberKeyListener.filter returns null when it keeps the source as is, so null is
        // replaced by the original slice before the result is built.
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        if(filtered == null) {
            filtered = source.subSequence(start, end);
        }
        final String result = String.valueOf(dest.subSequence(0, dstart)) + filtered + dest.subSequence(dend, dest.length());
        // reject input that would exceed the picker's maximum
        if("".equals(result)) {
            filtered = result;
        } else if(NumberPicker.parseValue(this.picker, result) > this.picker.maxValue) {
            filtered = "";
        }
        return filtered;
    }
}
