/*
 * Converts density-independent pixels to pixels using the display density.
 */
package com.seltavio.common;

import android.content.Context;

public final class DisplayUtils {
	/**
	 * Rounded to the nearest pixel. For example, 10 dp at density 1.5 gives 15 px.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values; the cast alone would truncate
		// them.
		return (int) (dp * density + 0.5f);
	}
}
