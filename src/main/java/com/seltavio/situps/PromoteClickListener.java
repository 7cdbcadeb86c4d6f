package com.seltavio.situps;

import android.content.Context;
import android.view.View;

import com.seltavio.common.AnalyticsTracker;
import com.seltavio.common.MarketUtils;
import com.seltavio.recommend.RecommendManager;
import com.seltavio.recommend.model.PromotedApp;
import com.seltavio.recommend.model.RecommendApp;

/**
 * Opens the store page of a promoted app and records the click.
 */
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
        // The static flag and RecommendManager are updated before any intent, so they change even
        // if neither intent starts.
        OptionsActivity.promoteClicked = true;
        RecommendManager.onPromoteClicked(this.activity);
        final Context context = this.activity;
        final RecommendApp app = this.promotion;
        // fall back to the second intent if the first cannot be started
        try {
            context.startActivity(MarketUtils.getMarketIntent(app.packageName));
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(MarketUtils.getWebIntent(app.packageName));
        }
        // Sent with a null value, only after one of the two intents has started.
        AnalyticsTracker.sendEvent(this.activity, "Settings", "Promote", this.promotion.title, (Long) null);
    }
}
