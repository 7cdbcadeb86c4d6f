/*
 * A Button whose pressed look comes from tinting its own background each time its drawable state
 * changes.
 */
package com.seltavio.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that darkens whatever background it has while pressed, so a plain background needs no
 * separate pressed image.
 */
public class AutoBgButton extends Button {
	public AutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		// The super call comes first, so isPressed already reports the new state.
		super.drawableStateChanged();
		Drawable background = getBackground();
		if (background != null) {
			// mutate() keeps the filter off other buttons that share the same background resource.
			if (isPressed()) {
				// MULTIPLY with gray scales each color channel to about half, so white turns
				// mid-gray and black stays black.
				background.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			} else {
				background.mutate().clearColorFilter();
			}
		}
	}
}
