/*
 * Shows saved filters as list rows, each with a name, a health-squares view and a favorite icon.
 * getView reuses rows through an MBHolder kept in the view's tag. The filter named exactly "All
 * Hosts" gets a larger plain name with its squares and icon hidden; every other filter gets its
 * name with a count, its squares and a favorite or non-favorite icon. updateData swaps the list
 * and notifies the list view.
 */
package com.newrelic.rpm.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.util.NRListStringUtils;
import com.newrelic.rpm.view.MeatballzHealthSquaresView;

import java.util.ArrayList;
import java.util.List;

public class SavedMeatballzFilterAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<SavedMeatballFilter> mItems;

    public SavedMeatballzFilterAdapter(ArrayList<SavedMeatballFilter> filters, LayoutInflater layoutInflater) {
        mItems = filters;
        mLayoutInflater = layoutInflater;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public SavedMeatballFilter getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SavedMeatballFilter item = getItem(position);
        MBHolder holder;

        if (convertView != null) {
            holder = (MBHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.row_saved_filter_meatballz, parent, false);
            holder = new MBHolder(convertView);
            convertView.setTag(holder);
        }

        // The match is exact and case-sensitive, and putting the constant on the left sends a null
        // name to the else branch.
        if ("All Hosts".equals(item.getName())) {
            holder.name.setText(item.getName());
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            holder.squares.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        } else {
            // Every property the All Hosts branch changes is reset here, since a recycled row may
            // have shown that entry.
            holder.squares.setVisibility(View.VISIBLE);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            holder.name.setText(NRListStringUtils.getMBSavedFilterNameAndCount(item));
            holder.squares.setValues(item);
            holder.icon.setVisibility(View.VISIBLE);

            if (item.isFavorite()) {
                holder.icon.setImageResource(R.drawable.ic_mb_fav);
            } else {
                holder.icon.setImageResource(R.drawable.ic_mb_non_fav);
            }
        }

        return convertView;
    }

    public void updateData(List<SavedMeatballFilter> filters) {
        // The list is cast rather than copied, so a List that is not an ArrayList throws
        // ClassCastException.
        mItems = (ArrayList<SavedMeatballFilter>) filters;
        notifyDataSetChanged();
    }

    static class MBHolder {
        @BindView(R.id.filter_name)
        TextView name;
        @BindView(R.id.filter_health_squares)
        MeatballzHealthSquaresView squares;
        @BindView(R.id.filter_fav_icon)
        AppCompatImageView icon;

        MBHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
