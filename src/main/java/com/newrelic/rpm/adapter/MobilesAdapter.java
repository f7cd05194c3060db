/*
 * Feeds mobile-app rows to an Android list view through the CoreListAdapter contract. getView
 * reuses a recycled row or inflates row_mobile_material, keeping a MobileRowHolder in the row's
 * tag so the views are looked up only once. It then writes the item's name, a stoplight color from
 * its health-status string, and either five metrics formatted by NRListStringUtils or a no-data
 * label. The item list is held by reference, replaced by updateData and read by getItem, getItems
 * and getCount; the A-to-Z flag is only stored and returned here.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.NRListStringUtils;

import java.util.List;

public class MobilesAdapter extends CoreListAdapter {

    private List<CoreListItem> mItems;
    private final LayoutInflater mLayoutInflater;
    private int mActivePosition;
    private final Context mContext;
    private boolean isSortedAlphabetical;

    public MobilesAdapter(Context context, List<CoreListItem> items, LayoutInflater layoutInflater) {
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
        // Ids are positions, so they change meaning whenever updateData swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoreListItem item = getItem(position);
        MobileRowHolder holder;

        if (convertView != null) {
            // A recycled row carries the holder stored in its tag when it was first inflated in
            // the else branch.
            holder = (MobileRowHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.row_mobile_material, parent, false);
            holder = new MobileRowHolder(convertView);
            convertView.setTag(holder);
        }

        holder.name.setText(item.getName());
        holder.stoplight.setBackgroundColor(getStoplightColor(item.getHealthStatusString()));
        // Both branches set the table and no-data visibility, since a recycled row may still show
        // the other state.
        if(item.hasData()) {
            holder.table.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);
            holder.metric1.setText(NRListStringUtils.getMobileInteractionSpeedString(item.getFirstMetric()));
            holder.metric2.setText(NRListStringUtils.getMobileRequestsString(item.getSecondMetric()));
            holder.metric3.setText(NRListStringUtils.getMobileTrafficString(item.getThirdMetric()));
            holder.metric4.setText(NRListStringUtils.getMobileHttpErrorString(item.getFourthMetric()));
            holder.metric5.setText(NRListStringUtils.getMobileNetworkErrorString(item.getFifthMetric()));
        } else {
            // INVISIBLE, unlike GONE, keeps the table's layout space, so the row keeps the room
            // the table takes.
            holder.table.setVisibility(View.INVISIBLE);
            holder.noData.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void updateData(List<CoreListItem> applications) {
        // Only the reference changes; no notifyDataSetChanged is called here, so the list redraws
        // only when something else notifies it.
        mItems = applications;
    }

    @Override
    public List<CoreListItem> getItems() {
        return mItems;
    }

    @Override
    public int getProdType() {
        return 1007;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before data arrives.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CoreType getCoreType() {
        return CoreType.MOBILE;
    }

    @Override
    public boolean isSortedAtoZ() {
        return this.isSortedAlphabetical;
    }

    @Override
    public void setIsSortedAtoZ(boolean sortAlphabetical) {
        isSortedAlphabetical = sortAlphabetical;
    }

    static class MobileRowHolder {
        @BindView(R.id.item_name_text)
        TextView name;
        @BindView(R.id.item_first_metric)
        TextView metric1;
        @BindView(R.id.item_second_metric)
        TextView metric2;
        @BindView(R.id.item_third_metric)
        TextView metric3;
        @BindView(R.id.item_fourth_metric)
        TextView metric4;
        @BindView(R.id.item_fifth_metric)
        TextView metric5;
        @BindView(R.id.item_no_data)
        TextView noData;
        @BindView(R.id.metrics_table)
        View table;
        @BindView(R.id.item_stoplight)
        View stoplight;

        MobileRowHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
