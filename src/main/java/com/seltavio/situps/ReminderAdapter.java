/*
 * Feeds the reminder settings list from the ReminderSettings activity's settings object. Row 0
 * switches the alarm, rows 1 to 3 show days in advance, time and ringtone, and row 4 switches
 * vibration. Every getView call re-reads settings, so callers change settings and then call
 * refresh to redraw. getCount stays 0 until resetItemCount is called.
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

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

/**
 * Backs the five reminder rows, whose enabled state and colors follow
 * activity.settings.getTurnOn().
 */
final class ReminderAdapter extends BaseAdapter {
    private Context context;
    /**
     * 0 until resetItemCount sets it to 5.
     */
    private int itemCount;

    /**
     * Named activity but typed ReminderSettings; its settings field holds the values read on each
     * bind.
     */
    final ReminderSettings activity;

    public ReminderAdapter(ReminderSettings activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Five must match positions 0 to 4 in getView and in ReminderItemClickListener.
     */
    public final void resetItemCount() {
        itemCount = 5;
    }

    public final int getCount() {
        return itemCount;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Row 0 stays tappable so the alarm can be turned back on; every other row is tappable only
     * when getTurnOn() is nonzero. Example: getTurnOn() 0 leaves only row 0 enabled.
     */
    public final boolean isEnabled(int position) {
        if(position == 0 || activity.settings.getTurnOn() != 0) return true;
        else return false;
    }

    /**
     * Rows 0 and 4 use the checkbox layout (type 1); rows 1 to 3 use the subtitle layout (type 0).
     */
    public final int getItemViewType(int position) {
        if(position == 0 || position == 4) return 1;
        else return 0;
    }

    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * Works in two steps: build or reuse the holder, then set text, visibility, colors and
     * checkbox by position. Visibility and colors are set on each bind, so recycled views do not
     * keep another row's values.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReminderViewHolder holder;
        if (convertView == null) {
            holder = new ReminderViewHolder(this);
            // Both layouts hide the leading image and the new-feature badge at inflation, since no
            // reminder row uses them.
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_subtitle, null);
                TextView lbTitle = (TextView) convertView.findViewById(R.id.title_text);
                TextView lbValue = (TextView) convertView.findViewById(R.id.detail_text);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.list_item_image);
                imageView.setVisibility(View.GONE);
                imageView = (ImageView) convertView.findViewById(R.id.new_feature);
                imageView.setVisibility(View.GONE);
                holder.titleView = lbTitle;
                holder.detailView = lbValue;
            } else if (getItemViewType(position) == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_checkbox, null);
                TextView lbTitle = (TextView) convertView.findViewById(R.id.list_item_title);
                TextView lbValue = (TextView) convertView.findViewById(R.id.list_item_subtitle);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.list_item_image);
                imageView.setVisibility(View.GONE);
                imageView = (ImageView) convertView.findViewById(R.id.new_feature);
                imageView.setVisibility(View.GONE);
                CheckBox box = (CheckBox) convertView.findViewById(R.id.list_item_checkbox);
                holder.titleView = lbTitle;
                holder.detailView = lbValue;
                holder.checkBox = box;
            }
            // The tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ReminderViewHolder) convertView.getTag();
        }

        switch(position) {
            case 0:
                holder.titleView.setText(activity.getString(R.string.turn_alarm_on));
                holder.detailView.setText(activity.getString(R.string.turn_alarm_on_tip));
                // The switch row is never disabled, and a recycled view may come from row 4.
                holder.detailView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.title_text));
                holder.detailView.setTextColor(context.getResources().getColor(R.color.subtitle_text));
                // Checked only when getTurnOn() equals exactly 1.
                holder.checkBox.setChecked(activity.settings.getTurnOn() == 1);
                break;
            case 1:
                // String.format uses the default locale here, with getAdvanced() as the only argument.
                String txt = String.format(activity.getString(R.string.days_advanced), activity.settings.getAdvanced());
                holder.titleView.setText(txt);
                // Row 1 shows only its title. Rows 2 and 3 set detailView visible again in case
                // they reuse this view.
                holder.detailView.setVisibility(View.GONE);
                // Normal colors when getTurnOn() is 1; disabled_text for both title and detail
                // otherwise.
                if(activity.settings.getTurnOn() == 1) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.title_text));
                    holder.detailView.setTextColor(context.getResources().getColor(R.color.subtitle_text));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.disabled_text));
                    holder.detailView.setTextColor(context.getResources().getColor(R.color.disabled_text));
                }
                break;
            case 2:
                holder.titleView.setText(context.getString(R.string.time));
                // The value shown is the hour and minute stored by ReminderTimeSetListener.
                holder.detailView.setText(TimeFormatter.format(activity.settings.getTimeHours(), activity.settings.getTimeMinutes()));
                holder.detailView.setVisibility(View.VISIBLE);
                if(activity.settings.getTurnOn() == 1) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.title_text));
                    holder.detailView.setTextColor(context.getResources().getColor(R.color.subtitle_text));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.disabled_text));
                    holder.detailView.setTextColor(context.getResources().getColor(R.color.disabled_text));
                }
                break;
            case 3:
                holder.titleView.setText(context.getString(R.string.ringtone));
                holder.detailView.setText(ReminderSettings.getRingtoneName(activity));
                // Made visible again because a recycled view from row 1 may have detailView
                // hidden.
                holder.detailView.setVisibility(View.VISIBLE);
                if(activity.settings.getTurnOn() == 1) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.title_text));
                    holder.detailView.setTextColor(context.getResources().getColor(R.color.subtitle_text));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.disabled_text));
                    holder.detailView.setTextColor(context.getResources().getColor(R.color.disabled_text));
                }
                break;
            case 4:
                holder.titleView.setText(context.getString(R.string.vibrate));
                // The vibrate row has no subtitle text.
                holder.detailView.setVisibility(View.GONE);
                // Vibrate shows as checked when getVibrate() is 1.
                holder.checkBox.setChecked(activity.settings.getVibrate() == 1);
                // Example: getTurnOn() 0 grays this row's title, and isEnabled also blocks taps on
                // it.
                if(activity.settings.getTurnOn() == 1) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.title_text));
                    holder.detailView.setTextColor(context.getResources().getColor(R.color.subtitle_text));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.disabled_text));
                    holder.detailView.setTextColor(context.getResources().getColor(R.color.disabled_text));
                }
                break;
        }
        return convertView;
    }
}
