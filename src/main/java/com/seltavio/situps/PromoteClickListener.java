/*
 * Click handler for a promoted app. It sets the static promoteClicked flag, tells
 * RecommendManager, opens the app's store page and sends an analytics event with the app's title.
 */
package com.seltavio.situps;

import android.view.View;

import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.MarketUtils;
import com.seltavio.recommend.RecommendManager;
import com.seltavio.recommend.model.PromotedApp;

final class PromoteClickListener implements View.OnClickListener {
    private final PromotedApp promotion;

    final OptionsActivity activity;

    PromoteClickListener(final OptionsActivity activity, final PromotedApp promotion) {
        super();
        this.activity = activity;
        this.promotion = promotion;
    }

    @Override
    public final void onClick(final View view) {
        OptionsActivity.promoteClicked = true;
        RecommendManager.onPromoteClicked(this.activity);
        // fall back to the second intent if the first cannot be started
        try {
            this.activity.startActivity(MarketUtils.getMarketIntent(this.promotion.packageName));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the market intent, such as no store app to handle it, falls back
            // to the web intent for the same package; a failure there is not caught.
            this.activity.startActivity(MarketUtils.getWebIntent(this.promotion.packageName));
        }
        AnalyticsTracker.sendEvent(this.activity, "Settings", "Promote", this.promotion.title, null);
    }
}
