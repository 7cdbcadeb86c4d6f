/*
 * Keeps a single int, current, and rebuilds the text field from it in updateView after every
 * change. A button click first commits any typed text and then steps with wrap-around through
 * changeCurrent. A long press also commits, sets incrementing or decrementing and posts repeater
 * to the handler; onTouch clears both flags when the finger lifts or the touch is cancelled.
 */
package com.seltavio.situps;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * A number field between a + and a - button. A click steps the value by one, holding a button
 * keeps stepping every speed milliseconds, and typed text is taken over by commitInput. Values
 * wrap around between minValue and maxValue.
 */
public final class NumberPicker extends LinearLayout implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener {
    /**
     * The characters the key listener lets through.
     */
    static final char[] ACCEPTED_CHARS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

    /**
     * Built with no looper argument, so it uses the looper of the thread that builds the view, and
     * repeater runs on that thread.
     */
    final Handler handler = new Handler();
    final Runnable repeater = new RepeatRunnable(this);
    final InputFilter numberInputFilter = new NumberPickerKeyListener(this);
    /**
     * Used by updateView only while displayedValues is null.
     */
    private final NumberFormatter formatter = new TwoDigitFormatter();
    private final EditText text;
    private final Button incrementButton;
    private final Button decrementButton;

    /**
     * Shown instead of the numbers when set; entry i stands for minValue + i.
     */
    String[] displayedValues;
    /**
     * Together with maxValue, the range that changeCurrent wraps within and commitInput accepts.
     */
    int minValue = 1;
    int maxValue = 99;
    /**
     * Starts at minValue, so the updateView call in the constructor shows a value in range.
     */
    int current = 1;
    long speed = 300;
    /**
     * Set by onLongClick and cleared by onTouch on UP or CANCEL; onLongClick sets at most one of
     * the two.
     */
    boolean incrementing;
    boolean decrementing;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout's children are attached to this view, which findViewById below needs.
        LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
        incrementButton = (Button) findViewById(R.id.increment);
        decrementButton = (Button) findViewById(R.id.decrement);
        text = (EditText) findViewById(R.id.numberpicker_input);
        incrementButton.setOnClickListener(this);
        incrementButton.setOnLongClickListener(this);
        incrementButton.setOnTouchListener(this);
        decrementButton.setOnClickListener(this);
        decrementButton.setOnLongClickListener(this);
        decrementButton.setOnTouchListener(this);
        text.setFilters(new InputFilter[] { new NumberPickerInputFilter(this) });
        // Asks for a number keyboard without replacing the field's key listener, as setInputType
        // would.
        text.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        updateView();
    }

    /**
     * Callers must pass a value in minValue..maxValue: it is stored without wrapping, and with
     * displayedValues set updateView reads the array at value - minValue.
     */
    public final void setCurrent(int value) {
        current = value;
        updateView();
    }

    public final int getCurrent() {
        return current;
    }

    /**
     * Moves to value, wrapping past either end of the range.
     */
    final void changeCurrent(int value) {
        // With range 1..99, stepping up from 99 gives 100, which wraps to 1; stepping down from 1
        // gives 0, which wraps to 99.
        if (value > maxValue) {
            value = minValue;
        } else if (value < minValue) {
            value = maxValue;
        }
        current = value;
        updateView();
    }

    /**
     * Takes over the typed text when it names a value in range; otherwise the field shows the
     * current value again.
     */
    public final void commitInput() {
        String str = String.valueOf(text.getText());
        // Empty text leaves current unchanged; updateView then fills the field again.
        if (str.length() > 0) {
            // With no displayedValues, "42" is kept as 42; "150" parses but lies outside 1..99, so
            // current stays and the field is reset.
            int value = parseValue(this, str);
            if (value >= minValue && value <= maxValue) {
                current = value;
            }
        }
        updateView();
    }

    /**
     * Text to value: the first displayed value the text starts, else the text read as a number.
     * Text that is neither gives minValue.
     */
    static int parseValue(NumberPicker picker, String str) {
        if (picker.displayedValues != null) {
            for (int i = 0; i < picker.displayedValues.length; i++) {
                // Case-insensitive prefix match where the first hit wins: with values Mon, Tue,
                // Thu and minValue 1, "t" gives 2.
                if (picker.displayedValues[i].toLowerCase().startsWith(str.toLowerCase())) {
                    return picker.minValue + i;
                }
            }
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            // Reached for text that matches no displayed value and is no number; commitInput
            // accepts minValue, since it lies in range, so such text resets the picker.
            return picker.minValue;
        }
    }

    private void updateView() {
        if (displayedValues == null) {
            text.setText(formatter.format(current));
        } else {
            // current must lie in minValue..maxValue here, or the index falls outside
            // displayedValues.
            text.setText(displayedValues[current - minValue]);
        }
        // Puts the cursor after the last character, so typed digits are appended.
        text.setSelection(text.getText().length());
    }

    @Override
    public final void onClick(View v) {
        // Committing first makes the step start from what the user typed, not from the older
        // value.
        commitInput();
        if (v == incrementButton) {
            changeCurrent(current + 1);
        } else if (v == decrementButton) {
            changeCurrent(current - 1);
        }
    }

    /**
     * Holding a button starts the repeat; lifting the finger stops it (onTouch).
     */
    @Override
    public final boolean onLongClick(View v) {
        commitInput();
        incrementing = v == incrementButton;
        decrementing = v == decrementButton;
        // post queues repeater for the handler's next pass instead of running it at once.
        handler.post(repeater);
        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // CANCEL is handled too, so a touch taken over by a parent view still stops the repeat.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            incrementing = false;
            decrementing = false;
        }
        // Returning false leaves the button's own handling in place, so click and long click still
        // fire.
        return false;
    }
}
