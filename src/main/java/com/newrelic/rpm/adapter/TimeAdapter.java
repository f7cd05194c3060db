/*
 * Adapter for choosing a time range from a list of NRTime entries, usable as a list or spinner
 * adapter. Each entry keeps its own selected flag: setSelectedTime moves that flag, and getView
 * colors the selected label and shows its icon. addTime and setSelectedTime refresh the views
 * themselves, while setItems only swaps the list. The constructors also precompute a per-item
 * width from the screen width.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.util.NRUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Held by reference; addTime inserts into it, so the list must be mutable.
     */
    List<NRTime> mItems;
    private static final int EMPTY_VIEW = 10;
    LayoutInflater layoutInflater;
    Context context;
    int defaultColor;
    int selectedColor;
    int width = -1;
    int normalColor;

    public TimeAdapter(List<NRTime> items, Context context) {
        mItems = items;
        layoutInflater = LayoutInflater.from(context);

        this.context = context;

        normalColor = ContextCompat.getColor(context, R.color.nr_text_color_default);

        // items must be non-null and non-empty, because the division below throws
        // ArithmeticException for zero items. For a 1080-pixel-wide screen and 4 items, integer
        // division gives 1080 / 4 = 270, and adding 1 gives 271.
        width = NRUtils.getScreenSize(context).x;
        width = width / items.size() + 1;
        width = Math.round(width);

        defaultColor = ContextCompat.getColor(context, R.color.nr_text_color_default);
        selectedColor = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
    }

    /**
     * Same setup as the other constructor, but it uses the given inflater instead of creating one
     * from the context.
     */
    public TimeAdapter(List<NRTime> items, LayoutInflater inflater, Context context) {
        mItems = items;
        layoutInflater = inflater;
        this.context = context;

        normalColor = ContextCompat.getColor(context, R.color.nr_text_color_default);

        width = NRUtils.getScreenSize(context).x;
        width = width / items.size() + 1;
        width = Math.round(width);

        defaultColor = ContextCompat.getColor(context, R.color.nr_text_color_default);
        selectedColor = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
    }

    public List<NRTime> getItems() {
        return mItems;
    }

    public void setItems(ArrayList<NRTime> items) {
        // Unlike addTime, this does not notify the views.
        mItems = items;
    }

    public void addTime(int position, NRTime time) {

        // Negative positions clamp to the front, so addTime(-2, t) inserts at index 0; a position
        // past the list size still throws IndexOutOfBoundsException.
        if (position <= 0) {
            position = 0;
        }
        mItems.add(position, time);
        notifyDataSetChanged();
    }

    public void setSelectedTime(NRTime time) {
        // A null time is ignored entirely, leaving the current selection and the views unchanged.
        if (time != null) {
            // Clearing every flag first means at most one entry ends up selected.
            for (NRTime item : mItems) {
                item.setSelected(false);
            }
            // Matching uses equals; if no entry matches, all entries stay unselected but the views
            // still refresh.
            if (mItems.indexOf(time) >= 0) {
                mItems.get(mItems.indexOf(time)).setSelected(true);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public NRTime getItem(int position) {
        return mItems != null ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reads mItems directly, so unlike getItem it expects a non-null list.
        NRTime item = mItems.get(position);

        final TimeRowHolder holder;

        if (convertView != null) {
            holder = (TimeRowHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.row_time, parent, false);
            holder = new TimeRowHolder(convertView);
            convertView.setTag(holder);
        }

        holder.time.setText(item.getPrettyLabel());

        // Both branches set the color and the icon visibility because a recycled row may carry the
        // other state.
        if (item.isSelected()) {
            holder.time.setTextColor(selectedColor);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.time.setTextColor(defaultColor);
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        NRTime item = mItems.get(position);

        // Drop-down rows are inflated fresh on every call, ignoring convertView, and show only the
        // label.
        View view = layoutInflater.inflate(R.layout.row_time_spinner, parent, false);

        TextView label = (TextView) view.findViewById(R.id.time_label);
        label.setText(item.getPrettyLabel());

        return view;
    }

    /**
     * Caches a row's label and icon; because it extends RecyclerView.ViewHolder, the view passed
     * in becomes its itemView.
     */
    static class TimeRowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_label) TextView time;
        @BindView(R.id.time_icon) View icon;

        TimeRowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
