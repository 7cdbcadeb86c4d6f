/*
 * Builds an AlertDialog around a NumberPicker from the number_picker_dialog layout, preset to the
 * given value. The positive button reports the picker's value through the NumberPickedCallback,
 * and the negative button only cancels.
 */
package com.seltavio.situps;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

public final class NumberInputDialog extends AlertDialog {
    NumberPicker picker;
    NumberPickedCallback listener;

    protected NumberInputDialog(final Context context, final NumberPickedCallback listener, final int value) {
        super(context);
        this.listener = listener;
        this.setTitle(R.string.number_input_title);
        final View layout = LayoutInflater.from(context).inflate(R.layout.number_picker_dialog, null);
        // A view of any other type under this id throws ClassCastException here.
        this.picker = (NumberPicker) layout.findViewById(R.id.number_picker);
        this.picker.setCurrent(value);
        this.setView(layout);
        this.setButton(context.getString(R.string.set), new NumberInputOkListener(this));
        this.setButton2(context.getString(R.string.cancel), new NumberInputCancelListener(this));
    }
}
