/*
 * List adapter that renders synthetics monitors as rows with a name, a status-colored stoplight,
 * success rate, two load-time percentiles, check frequency, location count and a muted or disabled
 * label. Items arrive typed as CoreListItem, but getView casts each one to SyntheticsMonitor, so
 * the list must hold only monitors. The list is held by reference and replaced through updateData,
 * and getCount treats null as empty. Rows are recycled through the SyntheticsRowHolder kept in
 * each row's tag.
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
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.util.NRListStringUtils;

import java.util.List;

public class SyntheticsAdapter extends CoreListAdapter implements FilteredListAdapter {

    private List<CoreListItem> mItems;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private int mActivePosition;
    private boolean isSortedAlphabetical;

    private int green, orange, red, ltGreen, purple, grey;

    public SyntheticsAdapter(Context context, List<CoreListItem> items, LayoutInflater layoutInflater) {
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
        // Unlike getCount, this does not handle a null list, so callers must stay within 0 to
        // getCount() minus 1.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Throws ClassCastException if the item is any other kind of CoreListItem.
        SyntheticsMonitor item = (SyntheticsMonitor) getItem(position);

        SyntheticsRowHolder holder;

        // Reusing the tagged holder avoids repeating the view lookups for recycled rows.
        if (convertView != null) {
            holder = (SyntheticsRowHolder) convertView.getTag();
        } else {

            convertView = mLayoutInflater.inflate(R.layout.row_synthetics_monitor, parent, false);
            holder = new SyntheticsRowHolder(convertView);

            convertView.setTag(holder);
        }

        holder.name.setText(item.getName());
        // The inherited getStoplightColor picks the background color from the monitor's status
        // string.
        int stoplightColor = getStoplightColor(item.getStatus());
        holder.stoplight.setBackgroundColor(stoplightColor);

        if (item.hasData()) {
            // The success ratio goes through the error-rate formatter, and both load times go
            // through the response-time formatter.
            holder.success.setText(NRListStringUtils.getErrorString(Double.valueOf(item.getSuccess_ratio())));
            holder.lt_fifty.setText(NRListStringUtils.getAppResponseTimeString(Double.valueOf(item.getLoad_time_50th_pr())));
            holder.lt_ninety.setText(NRListStringUtils.getAppResponseTimeString(Double.valueOf(item.getLoad_time_90th_pr())));
            holder.frequency.setText(NRListStringUtils.getMonitorFrequency(item.getFrequency()));
            // Shows how many locations the monitor has; for example, a three-element list shows 3.
            holder.locations.setText(String.valueOf(item.getLocations().size()));
        } else {
            // Every field gets a placeholder because a recycled row may still show another
            // monitor's values.
            holder.success.setText("--");
            holder.lt_fifty.setText("--");
            holder.lt_ninety.setText("--");
            holder.frequency.setText("--");
            holder.locations.setText("--");
        }

        String status = item.getMonitor_status();

        // The null check is needed because switching on a null String throws NullPointerException.
        // Only MUTED and DISABLED get a label; any other value clears the text so a recycled row
        // keeps no old label.
        if (status != null) {
            switch (status) {
                case "MUTED":
                    holder.status.setText(mContext.getString(R.string.nr_muted));
                    break;

                case "DISABLED":
                    holder.status.setText(mContext.getString(R.string.nr_disabled));
                    break;

                default:
                    holder.status.setText("");
                    break;
            }
        } else {
            holder.status.setText("");
        }

        return convertView;
    }

    @Override
    public void updateData(List<CoreListItem> items) {
        // Replaces the reference only; redrawing is left to the caller.
        this.mItems = items;
    }

    @Override
    public List<CoreListItem> getItems() {
        return mItems;
    }

    @Override
    public int getProdType() {
        return 1006;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CoreType getCoreType() {
        return CoreType.APPLICATION;
    }

    @Override
    public boolean isSortedAtoZ() {
        return isSortedAlphabetical;
    }

    @Override
    public void setIsSortedAtoZ(boolean isSorted) {
        isSortedAlphabetical = isSorted;
    }

    /**
     * Caches one row's views; ButterKnife fills the fields when the holder is constructed.
     */
    public static class SyntheticsRowHolder {
        @BindView(R.id.monitor_name_text) TextView name;
        @BindView(R.id.monitor_success_rate_val) TextView success;
        @BindView(R.id.monitor_load_time_fiftyith_val) TextView lt_fifty;
        @BindView(R.id.monitor_load_time_ninetyfifth_val) TextView lt_ninety;
        @BindView(R.id.monitor_frequency_val) TextView frequency;
        @BindView(R.id.monitor_locations_val) TextView locations;
        @BindView(R.id.monitor_stoplight) View stoplight;
        @BindView(R.id.monitor_status) TextView status;

        SyntheticsRowHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
