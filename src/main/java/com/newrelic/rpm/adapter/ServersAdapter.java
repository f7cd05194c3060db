/*
 * List adapter that renders server items as rows with a name, a health-colored stoplight and four
 * metrics, or a no-data notice. The caller's list is kept by reference and swapped with
 * updateData, and getCount and getItem treat a null list as empty. getView reuses recycled rows
 * through the ServerRowHolder stored in each row's tag. Construction injects mPrefs through the
 * application graph and loads four localized labels.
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
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRListStringUtils;

import java.util.List;

import javax.inject.Inject;

public class ServersAdapter extends CoreListAdapter implements FilteredListAdapter {

    private List<CoreListItem> mItems;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private int mActivePosition;
    private boolean isSortedAlphabetical;
    private String fullestDiskString;
    private String ramString;
    private String cpuString;
    private String freeString;
    /**
     * Package-private so the injection binding can assign it directly during the constructor's
     * inject call.
     */
    @Inject GlobalPreferences mPrefs;

    public ServersAdapter(Context context, List<CoreListItem> items, LayoutInflater layoutInflater) {
        super(context);
        // Runs right after super(context), so mPrefs and any injected superclass fields are set
        // before the rest of construction.
        NewRelicApplication.getInstance().inject(this);
        mItems = items;
        mLayoutInflater = layoutInflater;
        mContext = context;
        isSortedAlphabetical = false;

        fullestDiskString = context.getString(R.string.fullest_disk);
        freeString = context.getString(R.string.free);
        cpuString = context.getString(R.string.cpu);
        ramString = context.getString(R.string.ram);
    }

    public void setActivePostion(int position) {
        mActivePosition = position;
    }

    @Override
    public CoreListItem getItem(int position) {
        // A null list yields null, which getView turns into a blank view; an index outside a
        // non-null list throws from List.get.
        return mItems != null ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is replaced or re-sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CoreListItem item = getItem(position);

        if (item == null) {
            // A blank View stands in when there is no item; it carries no ServerRowHolder tag.
            return new View(mContext);
        }

        ServerRowHolder holder;

        // Recycled rows already carry their holder in the tag, so view lookups happen only once
        // per inflated row.
        if (convertView != null) {
            holder = (ServerRowHolder) convertView.getTag();
        } else {

            // Inflating with attachToRoot false lets the list attach the row itself.
            convertView = mLayoutInflater.inflate(R.layout.row_servers_material, parent, false);
            holder = new ServerRowHolder(convertView);

            convertView.setTag(holder);
        }

        holder.name.setText(item.getName());
        int stoplightColor = getStoplightColor(item.getHealthStatusString());
        holder.stoplight.setBackgroundColor(stoplightColor);

        if (item.hasData()) {

            // Both visibilities are set every time because a recycled row may come from an item in
            // the other state.
            holder.table.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);

            holder.metric1.setText(NRListStringUtils.getCPUString(item.getFirstMetric()));
            holder.metric2.setText(NRListStringUtils.getRAMString(item.getSecondMetric()));
            // Appends a percent sign to the raw value, so a third metric of 42.5 shows as 42.5%.
            holder.metric3.setText(String.format("%s%%", String.valueOf(item.getThirdMetric())));
            holder.metric4.setText(String.format("%s%%", String.valueOf(item.getFourthMetric())));

        } else {
            // INVISIBLE keeps the table's space in the layout; the previous metric texts remain
            // but are hidden.
            holder.table.setVisibility(View.INVISIBLE);
            holder.noData.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public void updateData(List<CoreListItem> items) {
        // Only swaps the reference and does not call notifyDataSetChanged, so the caller must
        // trigger the redraw.
        this.mItems = items;
    }

    @Override
    public List<CoreListItem> getItems() {
        return mItems;
    }

    @Override
    public int getProdType() {
        return 1009;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CoreType getCoreType() {
        return CoreType.SERVER;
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
     * Caches one row's views; ButterKnife fills the fields through the matching view binding when
     * the holder is constructed.
     */
    static class ServerRowHolder {
        @BindView(R.id.item_name_text) TextView name;
        @BindView(R.id.item_first_metric) TextView metric1;
        @BindView(R.id.item_second_metric) TextView metric2;
        @BindView(R.id.item_third_metric) TextView metric3;
        @BindView(R.id.item_fourth_metric) TextView metric4;
        @BindView(R.id.item_no_data) TextView noData;
        @BindView(R.id.metrics_table) View table;
        @BindView(R.id.item_stoplight) View stoplight;

        ServerRowHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
