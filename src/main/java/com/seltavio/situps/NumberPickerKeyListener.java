package com.seltavio.situps;

import android.text.Spanned;
import android.text.method.NumberKeyListener;

/**
 * Key listener for the picker field. It accepts only ACCEPTED_CHARS and no value above maxValue.
 */
final class NumberPickerKeyListener extends NumberKeyListener {
    final NumberPicker picker;

    private NumberPickerKeyListener(final NumberPicker picker) {
        super();
        this.picker = picker;
    }

    NumberPickerKeyListener(final NumberPicker picker, final byte unused) {
        this(picker);
    }

    public final int getInputType() {
        // 2 is InputType.TYPE_CLASS_NUMBER, which selects a numeric keyboard.
        return 2;
    }

    @Override
    protected final char[] getAcceptedChars() {
        return NumberPicker.ACCEPTED_CHARS;
    }

    @Override
    public final CharSequence filter(final CharSequence charSequence, final int n, final int n2, final Spanned spanned, final int n3, final int n4) {
        // NumberKeyListener returns null when it leaves the input unchanged, so the original slice
        // is used.
        CharSequence charSequence2 = super.filter(charSequence, n, n2, spanned, n3, n4);
        if(charSequence2 == null) {
            charSequence2 = charSequence.subSequence(n, n2);
        }
        final String string = (String.valueOf(spanned.subSequence(0, n3)) + charSequence2 + spanned.subSequence(n4, spanned.length())).toString();
        // reject input that would exceed the picker's maximum
        if("".equals(string)) {
            charSequence2 = string;
        } else if(NumberPicker.access$2200(this.picker, string) > this.picker.maxValue) {
            charSequence2 = "";
        }
        return charSequence2;
    }
}
