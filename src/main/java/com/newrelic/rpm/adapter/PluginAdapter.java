/*
 * Feeds plugin rows to an Android list view through the CoreListAdapter contract. getView reuses
 * or inflates row_plugin_material with a PluginRowHolder in its tag and aligns the metric slots by
 * the plugin's number of summary values. It then sets the name, a stoplight color from the item's
 * status and, when the item has data, up to four metric slots. Each shown slot takes its label
 * from the PluginModel summary value at the same index and its value from FormatUtils' generic
 * plugin format, so every item must be a PluginModel. The list is held by reference and swapped by
 * updateData, and getCount treats null as empty.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.core.PluginModel;
import com.newrelic.rpm.model.core.PluginSummary;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.FormatUtils;

import java.util.List;

public class PluginAdapter extends CoreListAdapter {

    private List<CoreListItem> mItems;
    private final LayoutInflater mLayoutInflater;
    private int mActivePosition;
    private final Context mContext;
    private boolean isSortedAlphabetical;

    public PluginAdapter(Context context, List<CoreListItem> items, LayoutInflater layoutInflater) {
        super(context);
        mItems = items;
        mLayoutInflater = layoutInflater;
        mContext = context;
        isSortedAlphabetical = false;
    }

    public void setActivePostion(int position) {
        mActivePosition = position;
    }

    @Override
    public CoreListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not plugin ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoreListItem item = getItem(position);
        PluginRowHolder holder;

        if (convertView != null) {
            // The tag holds the PluginRowHolder stored when this row was first inflated below.
            holder = (PluginRowHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.row_plugin_material, parent, false);
            holder = new PluginRowHolder(convertView);
            convertView.setTag(holder);
        }
        // Alignment is applied on every bind, as a recycled row may have been aligned for a
        // plugin with another number of summary values.
        setGravity(item, holder);

        holder.name.setText(item.getName());
        // Unlike the mobile list, the color comes from getStatus rather than the health-status
        // string.
        holder.stoplight.setBackgroundColor(getStoplightColor(item.getStatus()));
        if (item.hasData()) {
            holder.table.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);
            // A slot is shown only when its metric is non-null, and its label is read from
            // summary_values at the slot's index. For example, a non-null third metric reads the
            // title at index 2, so that list must then hold at least three entries.
            if (item.getFirstMetric() != null) {
                holder.metric1Label.setVisibility(View.VISIBLE);
                holder.metric1.setVisibility(View.VISIBLE);
                holder.metric1Label.setText(((PluginModel) item).getSummary_values().get(0).getTitle());
                // The value goes through the shared generic plugin format from FormatUtils rather
                // than a formatter specific to each metric.
                holder.metric1.setText(FormatUtils.getGenericPluginFormat().format(item.getFirstMetric()));
            } else {
                // Both label and value are set GONE, so an absent slot takes no room and a
                // recycled row shows no stale numbers.
                holder.metric1Label.setVisibility(View.GONE);
                holder.metric1.setVisibility(View.GONE);
            }
            // Slots are handled independently, so a null second metric with a non-null third hides
            // slot 2 while still showing slot 3.
            if (item.getSecondMetric() != null) {
                holder.metric2Label.setVisibility(View.VISIBLE);
                holder.metric2.setVisibility(View.VISIBLE);
                holder.metric2Label.setText(((PluginModel) item).getSummary_values().get(1).getTitle());
                holder.metric2.setText(FormatUtils.getGenericPluginFormat().format(item.getSecondMetric()));
            } else {
                holder.metric2Label.setVisibility(View.GONE);
                holder.metric2.setVisibility(View.GONE);
            }
            if (item.getThirdMetric() != null) {
                holder.metric3Label.setVisibility(View.VISIBLE);
                holder.metric3.setVisibility(View.VISIBLE);
                holder.metric3Label.setText(((PluginModel) item).getSummary_values().get(2).getTitle());
                holder.metric3.setText(FormatUtils.getGenericPluginFormat().format(item.getThirdMetric()));
            } else {
                holder.metric3Label.setVisibility(View.GONE);
                holder.metric3.setVisibility(View.GONE);
            }
            if (item.getFourthMetric() != null) {
                holder.metric4Label.setVisibility(View.VISIBLE);
                holder.metric4.setVisibility(View.VISIBLE);
                holder.metric4Label.setText(((PluginModel) item).getSummary_values().get(3).getTitle());
                holder.metric4.setText(FormatUtils.getGenericPluginFormat().format(item.getFourthMetric()));
            } else {
                holder.metric4Label.setVisibility(View.GONE);
                holder.metric4.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the table's layout space while the no-data label shows; the per-slot
            // visibilities stay as the last bind left them.
            holder.table.setVisibility(View.INVISIBLE);
            holder.noData.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Sets text gravity on the label and value of each slot by summary-value count: one centers
     * slot 1; two puts slot 1 left and slot 2 right; three goes left, center, right; four goes
     * left, center, center, right. A null item, a null or empty list, or more than four values
     * leaves gravity as the recycled row had it, and an item that is not a PluginModel fails the
     * cast.
     */
    private void setGravity(CoreListItem item, PluginRowHolder holder) {
        if (item != null && ((PluginModel) item).getSummary_values() != null && ((PluginModel) item).getSummary_values().size() > 0) {
            switch (((PluginModel) item).getSummary_values().size()) {
                case 1:
                    holder.metric1.setGravity(Gravity.CENTER);
                    holder.metric1Label.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    holder.metric1.setGravity(Gravity.LEFT);
                    holder.metric1Label.setGravity(Gravity.LEFT);
                    holder.metric2.setGravity(Gravity.RIGHT);
                    holder.metric2Label.setGravity(Gravity.RIGHT);
                    break;
                case 3:
                    holder.metric1.setGravity(Gravity.LEFT);
                    holder.metric1Label.setGravity(Gravity.LEFT);
                    holder.metric2.setGravity(Gravity.CENTER);
                    holder.metric2Label.setGravity(Gravity.CENTER);
                    holder.metric3.setGravity(Gravity.RIGHT);
                    holder.metric3Label.setGravity(Gravity.RIGHT);
                    break;
                case 4:
                    holder.metric1.setGravity(Gravity.LEFT);
                    holder.metric1Label.setGravity(Gravity.LEFT);
                    holder.metric2.setGravity(Gravity.CENTER);
                    holder.metric2Label.setGravity(Gravity.CENTER);
                    holder.metric3.setGravity(Gravity.CENTER);
                    holder.metric3Label.setGravity(Gravity.CENTER);
                    holder.metric4.setGravity(Gravity.RIGHT);
                    holder.metric4Label.setGravity(Gravity.RIGHT);
                    break;
            }
        }
    }

    @Override
    public void updateData(List<CoreListItem> applications) {
        // Replaces the list reference without notifying the list view.
        mItems = applications;
    }

    @Override
    public List<CoreListItem> getItems() {
        return mItems;
    }

    @Override
    public int getProdType() {
        return 10010;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CoreType getCoreType() {
        return CoreType.PLUGIN;
    }

    @Override
    public boolean isSortedAtoZ() {
        return isSortedAlphabetical;
    }

    @Override
    public void setIsSortedAtoZ(boolean sortAlphabetical) {
        isSortedAlphabetical = sortAlphabetical;
    }

    public static class PluginRowHolder {
        @BindView(R.id.item_name_text)
        TextView name;
        @BindView(R.id.item_first_metric_label)
        TextView metric1Label;
        @BindView(R.id.item_second_metric_label)
        TextView metric2Label;
        @BindView(R.id.item_third_metric_label)
        TextView metric3Label;
        @BindView(R.id.item_fourth_metric_label)
        TextView metric4Label;
        @BindView(R.id.item_first_metric)
        TextView metric1;
        @BindView(R.id.item_second_metric)
        TextView metric2;
        @BindView(R.id.item_third_metric)
        TextView metric3;
        @BindView(R.id.item_fourth_metric)
        TextView metric4;
        @BindView(R.id.item_no_data)
        TextView noData;
        @BindView(R.id.metrics_table)
        View table;
        @BindView(R.id.item_stoplight)
        View stoplight;

        PluginRowHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
