/*
 * Draws the text turned 270 degrees clockwise about the view's centre by rotating the canvas
 * before TextView paints; measuring is not overridden, so layout keeps the unrotated sizes.
 */
package com.seltavio.situps.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {
    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected  void  onDraw(Canvas canvas)  {
        canvas.rotate(270, getMeasuredWidth()/2, getMeasuredHeight()/2);
        super.onDraw(canvas);
    }
}
