/*
 * Lists rollup labels in an Android list view, one row per label with its name, a health-squares
 * view and a health bar. The health data and entity ids drawn in each row depend on the current
 * product id, which is read once in the constructor: applications, monitors filtered by the app's
 * current filters, or servers. Rows are recycled through a RollupHolder kept in each view's tag,
 * and updateData swaps the backing list and notifies the view.
 */
package com.newrelic.rpm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.rollup.IRollupsAndLabelsListIem;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.view.HealthBarView;
import com.newrelic.rpm.view.HealthSquaresView;
import com.newrelic.rpm.view.NRTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RollupAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<RollupLabel> mItems;

    private boolean isHawthornEnabled;
    private int id;

    public RollupAdapter(List<? extends IRollupsAndLabelsListIem> rollups, LayoutInflater layoutInflater, boolean isHawthornEnabled) {
        // The list is cast, not copied, so callers must pass an ArrayList; another List type
        // throws ClassCastException here, and elements are checked as RollupLabel only when they
        // are read.
        mItems = (ArrayList<RollupLabel>) rollups;
        mLayoutInflater = layoutInflater;
        this.isHawthornEnabled = isHawthornEnabled;
        // The product id is captured once, so a later product change does not alter which health
        // data this adapter draws.
        this.id = NewRelicApplication.getCurrentProduct().getId();
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public RollupLabel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        RollupLabel item = getItem(position);
        RollupHolder holder;

        if (convertView != null) {
            holder = (RollupHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.row_rollup, container, false);
            holder = new RollupHolder(convertView);
            convertView.setTag(holder);
        }
        holder.name.setText(item.getName());

        HashSet<Long> appsToDisplay;
        // Ids other than 1003, 1006 and 1009 skip both setters, leaving the squares and bar as a
        // recycled row last had them.
        switch (id) {
            case 1003:
                // Copying the linked ids into a HashSet drops duplicates before the views use them
                // as the set to display.
                appsToDisplay = new HashSet<>(item.getLinks().getApplications());
                holder.squares.setValues(item.getApplication_health_status(), appsToDisplay, isHawthornEnabled);
                holder.bar.setHealthValues(item.getApplication_health_status(), appsToDisplay, isHawthornEnabled, item.getApplication_health_status().isServiceAvailable());
                break;
            case 1006:
                // Only this branch filters the linked monitor ids through the app's current
                // filters before display.
                appsToDisplay = NRRollupsUtils.getAppIdsToDisplay(NewRelicApplication.getInstance().getCurrentFilters(), new HashSet<Long>(item.getLinks().getMonitors()));
                holder.squares.setValues(item.getMonitor_health_status(), appsToDisplay, isHawthornEnabled);
                holder.bar.setHealthValues(item.getMonitor_health_status(), appsToDisplay, isHawthornEnabled, item.getMonitor_health_status().isServiceAvailable());
                break;
            case 1009:
                appsToDisplay = new HashSet<>(item.getLinks().getServers());
                holder.squares.setValues(item.getServer_health_status(), appsToDisplay, isHawthornEnabled);
                holder.bar.setHealthValues(item.getServer_health_status(), appsToDisplay, isHawthornEnabled, item.getServer_health_status().isServiceAvailable());
                break;
        }
        return convertView;
    }

    public void updateData(List<? extends IRollupsAndLabelsListIem> data) {
        mItems = (ArrayList<RollupLabel>) data;
        // Unlike the core list adapters, this notifies the list view itself so the rows redraw at
        // once.
        notifyDataSetChanged();
    }

    static class RollupHolder {
        @BindView(R.id.rollup_name)
        NRTextView name;
        @BindView(R.id.rollup_health_squares)
        HealthSquaresView squares;
        @BindView(R.id.rollup_item_health_bar)
        HealthBarView bar;

        RollupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
