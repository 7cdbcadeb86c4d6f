/*
 * Draws six horizontal grid lines and three bars. The bars are scaled so that the largest of three
 * values fills the view height minus a small padding. Heights are computed in onSizeChanged from
 * the stored values and the new size, and in setValues from the new values and the last known
 * size. Either call order therefore ends with bars matching both. Paints are created only by the
 * AttributeSet constructor, the one used for layout inflation.
 */
package com.seltavio.situps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ChartView extends View {
	
	private float viewWidth;
	private float viewHeight;
	private float gridStep;
	private float gridPadding;
    private float firstValue, secondValue, thirdValue;
    private int maxIndex;
    private float firstBarHeight, secondBarHeight, thirdBarHeight;
    private Paint gridPaint, barPaint;
    
    public ChartView(Context context) {
    	super(context);
    }
    
    public ChartView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	gridPaint  = new Paint();
    	gridPaint.setAntiAlias(true);
    	gridPaint.setColor(0xff888888);
    	gridPaint.setStrokeWidth(0.1F);
    	
    	barPaint = new Paint();
    	barPaint.setAntiAlias(true);
    	barPaint.setColor(0xff519008);
    	barPaint.setStrokeWidth(1F);
    }
    
    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	viewWidth = w;
    	viewHeight = h;
    	gridStep = viewHeight / 5;
    	gridPadding = gridStep / 4;
    	// When all three values are zero, every bar is empty and no division takes place.
    	if (firstValue == 0 && secondValue == 0 && thirdValue == 0) {
    		firstBarHeight = 0;
    		secondBarHeight = 0;
    		thirdBarHeight = 0;
    	} else {
    		// The largest value wins, with the earliest winning ties; it gets full height and the
    		// others scale by their ratio to it. For example, height 500 gives step 100 and
    		// padding 25, and values 40, 20 and 10 give heights 475, 237.5 and 118.75.
    		if (firstValue >= secondValue && firstValue >= thirdValue) {
    			maxIndex = 0;
    		} else if (secondValue >= firstValue && secondValue >= thirdValue) {
    			maxIndex = 1;
    		} else if (thirdValue >= firstValue && thirdValue >= secondValue) {
    			maxIndex = 2;
    		}

    		switch (maxIndex) {
    		case 0:{
    			firstBarHeight = viewHeight - gridPadding;
    			secondBarHeight = (secondValue / firstValue) * (viewHeight - gridPadding);
    			thirdBarHeight = (thirdValue / firstValue) * (viewHeight - gridPadding);
    		} break;

    		case 1:{
    			secondBarHeight = viewHeight - gridPadding;
    			firstBarHeight = (firstValue / secondValue) * (viewHeight - gridPadding);
    			thirdBarHeight = (thirdValue / secondValue) * (viewHeight - gridPadding);
    		} break;

    		case 2:{
    			thirdBarHeight = viewHeight - gridPadding;
    			firstBarHeight = (firstValue / thirdValue) * (viewHeight - gridPadding);
    			secondBarHeight = (secondValue / thirdValue) * (viewHeight - gridPadding);
    		} break;
    		default:
    			break;
    		}
    	}
    	invalidate();
    }
    
    @Override
    protected void onDraw (Canvas canvas) {
    	super.onDraw(canvas);
    	// i runs from 0 to 5, so the last line sits at 5 * gridStep, the bottom edge.
    	for (int i = 0; i < 6; i++) { 
    		canvas.drawLine(0, 0 + gridStep * i, viewWidth, 0 + gridStep * i, gridPaint); 
    	} 

    	// Each bar is a fifth of the width wide, centred at 14%, 50% or 86% of the width, and
    	// rises from the bottom edge.
    	canvas.drawRect(0.14F * viewWidth - viewWidth / 10, 
                viewHeight - firstBarHeight, 
                0.14F * viewWidth + viewWidth / 10, 
                viewHeight, barPaint);

    	canvas.drawRect(0.5F * viewWidth - viewWidth / 10, 
                viewHeight - secondBarHeight, 
                0.5F * viewWidth + viewWidth / 10, 
                viewHeight, barPaint);

    	canvas.drawRect(viewWidth - 0.14F * viewWidth - viewWidth / 10, 
                viewHeight - thirdBarHeight, 
                viewWidth - 0.14F * viewWidth +viewWidth / 10, 
                viewHeight, barPaint);
    	
    }
    
    public final void setValues(float first, float second, float third) {
    	firstValue = first;
    	secondValue = second;
    	thirdValue = third;

    	if (firstValue == 0 && secondValue == 0 && thirdValue == 0) {
    		firstBarHeight = 0;
    		secondBarHeight = 0;
    		thirdBarHeight = 0;
    	} else {
    		// Padding comes from the current gridStep, which stays 0 until the first size change,
    		// so bars drawn before layout have zero height.
    		gridPadding = gridStep / 4;
    		if (firstValue >= second && firstValue >= third) {
    			maxIndex = 0;
    		} else if (secondValue >= first && secondValue >= third) {
    			maxIndex = 1;
    		} else if (thirdValue >= first && thirdValue >= second) {
    			maxIndex = 2;
    		}

    		switch (maxIndex) {
    		case 0:{
    			firstBarHeight = viewHeight - gridPadding;
    			secondBarHeight = (second / first) * (viewHeight - gridPadding);
    			thirdBarHeight = (third / first) * (viewHeight - gridPadding);
    		} break;

    		case 1:{
    			secondBarHeight = viewHeight - gridPadding;
    			firstBarHeight = (first / second) * (viewHeight - gridPadding);
    			thirdBarHeight = (third / second) * (viewHeight - gridPadding);
    		} break;

    		case 2:{
    			thirdBarHeight = viewHeight - gridPadding;
    			firstBarHeight = (first / third) * (viewHeight - gridPadding);
    			secondBarHeight = (second / third) * (viewHeight - gridPadding);
    		} break;
    		default:
    			break;
    		}
    	}
    	invalidate();
    }

}
