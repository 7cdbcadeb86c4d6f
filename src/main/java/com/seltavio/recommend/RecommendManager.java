/*
 * Hook for clicks on a promoted app; the method body is empty, so a call has no effect.
 */
package com.seltavio.recommend;

import android.content.Context;

public final class RecommendManager {
	/**
	 * Called on a click on a promoted app; nothing here reads such clicks, so none is kept.
	 */
	public static void onPromoteClicked(Context context) {
	}
}
