/*
 * Supplies the fifteen rows of the options list: section headers at positions 0 and 9, a Google
 * Fit checkbox row at 1, and subtitle rows elsewhere. getItemViewType picks one of three layouts
 * per position. getView inflates that layout once, caches its views in an OptionsViewHolder tag,
 * then fills text by position from string resources and OptionsActivity state. The list is empty
 * until resetItemCount is called.
 */
package com.seltavio.situps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavio.common.AppVersion;
import com.seltavio.situps.utils.SettingsPrefs;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.Locale;

final class OptionsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays 0 until resetItemCount runs, so the list shows nothing before that.
     */
    private int itemCount;

    final OptionsActivity activity;

    public OptionsAdapter(OptionsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Fixes the count at 15, matching positions 0 through 14 in getView. Adding a row means
     * changing this, getItemViewType, isEnabled and the switch together.
     */
    public final void resetItemCount() {
        itemCount = 15;
    }

    public final int getCount() {
        return itemCount;
    }

    /**
     * No data objects back the rows; everything shown is derived from the position.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * The section headers at 0 and 9 cannot be tapped.
     */
    public final boolean isEnabled(int position) {
        if(position == 0 || position == 9) return false;
        else return true;
    }

    /**
     * Type 0 is a header, 2 is the Google Fit checkbox row, and 1 is every other row. Each value
     * must stay below getViewTypeCount.
     */
    public final int getItemViewType(int position) {
        if(position == 0 || position == 9) return 0;
        else if(position == 1) return 2;
        else return 1;
    }

    /**
     * ListView keeps one recycle pool per type, so a convertView passed in has the layout and
     * holder of the same type.
     */
    public final int getViewTypeCount() {
        return 3;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        OptionsViewHolder holder;
        // A new row inflates the layout for its type and stores its subviews in a holder tag; a
        // reused row takes the holder back from the tag.
        if (convertView == null) {
            holder = new OptionsViewHolder(this);
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_section_head, null);
                TextView lbTitle = (TextView) convertView.findViewById(R.id.list_section_title);
                // Header holders set only titleView; newFeatureIcon, subtitleView and checkBox
                // stay null.
                holder.titleView = lbTitle;
            } else if (getItemViewType(position) == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_subtitle, null);
                TextView lbTitle = (TextView) convertView.findViewById(R.id.title_text);
                TextView lbValue = (TextView) convertView.findViewById(R.id.detail_text);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.list_item_image);
                // The leading image is hidden once, at inflation, and is not touched again on
                // reuse.
                imageView.setVisibility(View.GONE);
                ImageView newFeatureIcon = (ImageView) convertView.findViewById(R.id.new_feature);
                holder.newFeatureIcon = newFeatureIcon;
                holder.titleView = lbTitle;
                holder.subtitleView = lbValue;
            } else if (getItemViewType(position) == 2) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_checkbox, null);
                TextView lbTitle = (TextView) convertView.findViewById(R.id.list_item_title);
                TextView lbValue = (TextView) convertView.findViewById(R.id.list_item_subtitle);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.list_item_image);
                imageView.setVisibility(View.GONE);
                ImageView newFeatureIcon = (ImageView) convertView.findViewById(R.id.new_feature);
                CheckBox box = (CheckBox) convertView.findViewById(R.id.list_item_checkbox);
                holder.newFeatureIcon = newFeatureIcon;
                holder.titleView = lbTitle;
                holder.subtitleView = lbValue;
                holder.checkBox = box;
            }
            convertView.setTag(holder);
        } else {
            holder = (OptionsViewHolder) convertView.getTag();
        }

        // The badge is hidden on every bind so that a reused view does not keep row 1's badge.
        // Header holders have no badge, hence the null check.
        if(holder.newFeatureIcon != null) {
            holder.newFeatureIcon.setVisibility(View.GONE);
        }

        switch(position) {
            case 0:
                holder.titleView.setText(activity.getString(R.string.page02title1));
                break;
            case 1:
                holder.titleView.setText(activity.getString(R.string.sync_with_google_fit));
                // The badge shows until SettingsPrefs records that Google Fit was touched.
                if(!SettingsPrefs.isGoogleFitTouched(context)) {
                    holder.newFeatureIcon.setVisibility(View.VISIBLE);
                }

                // Set on every bind, since a reused view may still hold a stale checked state.
                holder.checkBox.setChecked(activity.syncWithGoogleFit);
                long lastSync = SettingsPrefs.getGoogleFitSyncTime(context);
                // Example: with sync on and lastSync 0, the subtitle still shows the same string
                // as the title. Only sync on with a nonzero time shows last_sync followed by
                // getLastSyncTime().
                if(!activity.syncWithGoogleFit || lastSync == 0) {
                    holder.subtitleView.setText(activity.getString(R.string.sync_with_google_fit));
                } else {
                    holder.subtitleView.setText(activity.getString(R.string.last_sync) + activity.getLastSyncTime());
                }
                break;
            case 2:
                holder.titleView.setText(context.getString(R.string.page02widget));
                holder.subtitleView.setText(activity.getString(R.string.page02widgetsub));
                break;
            case 3:
                holder.titleView.setText(context.getString(R.string.page02alarm));
                holder.subtitleView.setText(activity.getString(R.string.page02alarmsub));
                break;
            case 4:
                holder.titleView.setText(context.getString(R.string.page02backup));
                holder.subtitleView.setText(activity.getString(R.string.page02backupsub));
                break;
            case 5:
                holder.titleView.setText(context.getString(R.string.page02restore));
                holder.subtitleView.setText(activity.getString(R.string.page02restoresub));
                break;
            case 6:
                holder.titleView.setText(context.getString(R.string.page02clear));
                holder.subtitleView.setText(activity.getString(R.string.page02clearsub));
                break;
            case 7:
                holder.titleView.setText(context.getString(R.string.page02language));
                holder.subtitleView.setText(activity.getString(R.string.page02languagesub));
                break;
            case 8:
                holder.titleView.setText(context.getString(R.string.page02localization));
                holder.subtitleView.setText(activity.getString(R.string.page02localizationsub));
                break;
            case 9:
                holder.titleView.setText(context.getString(R.string.page02title2));
                break;
            case 10:
                holder.titleView.setText(context.getString(R.string.page02more));
                holder.subtitleView.setText(activity.getString(R.string.page02moresub));
                break;
            case 11:
                holder.titleView.setText(context.getString(R.string.page02facebook));
                holder.subtitleView.setText(activity.getString(R.string.page02facebooksub));
                break;
            case 12:
                holder.titleView.setText(context.getString(R.string.page02feedback));
                holder.subtitleView.setText(activity.getString(R.string.page02feedbacksub));
                break;
            case 13:
                holder.titleView.setText(context.getString(R.string.acknowledgments));
                holder.subtitleView.setText(activity.getString(R.string.acknowledgments_sub));
                break;
            case 14:
                holder.titleView.setText(context.getString(R.string.app_ver_title));
                // Locale.ENGLISH keeps the formatting fixed whatever the device language; the
                // version name is the only argument.
                holder.subtitleView.setText(String.format(Locale.ENGLISH, activity.getString(R.string.app_ver_subtitle), AppVersion.getVersionName(activity)));
                break;
        }
        return convertView;
    }
}
