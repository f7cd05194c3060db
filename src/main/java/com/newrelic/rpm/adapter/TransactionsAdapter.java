/*
 * List adapter that renders transaction items as rows with a name, a health-colored stoplight and
 * four formatted metrics, or a no-data notice. It holds the caller's list by reference, replaces
 * it through updateData and treats a null list as empty in getCount. getView recycles rows by
 * keeping a TransactionRowHolder in each row's tag.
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

public class TransactionsAdapter extends CoreListAdapter {

    private List<CoreListItem> mItems;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private int mActivePosition;
    private boolean isSortedAlphabetical;

    public TransactionsAdapter(Context context, List<CoreListItem> items, LayoutInflater layoutInflater) {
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
        // There is no null check here, so callers must stay within 0 to getCount() minus 1; a null
        // list gives a count of 0.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CoreListItem item = getItem(position);

        TransactionRowHolder holder;

        // A recycled row already holds its holder in the tag, so its views are looked up only
        // once.
        if (convertView != null) {
            holder = (TransactionRowHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.row_transaction_material, parent, false);
            holder = new TransactionRowHolder(convertView);
            convertView.setTag(holder);
        }

        holder.name.setText(item.getName());
        // The inherited getStoplightColor maps the health status string to the stoplight
        // background.
        int stoplightColor = getStoplightColor(item.getHealthStatusString());
        holder.stoplight.setBackgroundColor(stoplightColor);

        if (item.hasData()) {

            // Visibility is set in both branches because a recycled row may come from an item in
            // the opposite state.
            holder.table.setVisibility(View.VISIBLE);
            holder.noData.setVisibility(View.GONE);

            // The first two metrics use the browser response-time format, the third uses the
            // call-count format and the fourth uses the error format.
            holder.metric1.setText(NRListStringUtils.getBrowserResponseTimeString(item.getFirstMetric()));
            holder.metric2.setText(NRListStringUtils.getBrowserResponseTimeString(item.getSecondMetric()));
            holder.metric3.setText(NRListStringUtils.getCallCountString(item.getThirdMetric()));
            holder.metric4.setText(NRListStringUtils.getErrorString(item.getFourthMetric()));

        } else {
            // INVISIBLE keeps the table's space in the layout; its old texts remain but are
            // hidden.
            holder.table.setVisibility(View.INVISIBLE);
            holder.noData.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public void updateData(List<CoreListItem> items) {
        // Only the reference changes; it does not call notifyDataSetChanged.
        this.mItems = items;
    }

    @Override
    public List<CoreListItem> getItems() {
        return mItems;
    }

    @Override
    public int getProdType() {
        return 1004;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CoreType getCoreType() {
        return CoreType.TRANSACTION;
    }

    @Override
    public boolean isSortedAtoZ() {
        return isSortedAlphabetical;
    }

    /**
     * This class only stores the flag; it does not reorder mItems.
     */
    @Override
    public void setIsSortedAtoZ(boolean isSorted) {
        isSortedAlphabetical = isSorted;
    }

    /**
     * Caches one row's views; ButterKnife fills them through the matching view binding when the
     * holder is constructed.
     */
    static class TransactionRowHolder {
        @BindView(R.id.item_name_text) TextView name;
        @BindView(R.id.item_first_metric) TextView metric1;
        @BindView(R.id.item_second_metric) TextView metric2;
        @BindView(R.id.item_third_metric) TextView metric3;
        @BindView(R.id.item_fourth_metric) TextView metric4;
        @BindView(R.id.item_no_data) TextView noData;
        @BindView(R.id.metrics_table) View table;
        @BindView(R.id.item_stoplight) View stoplight;

        TransactionRowHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
