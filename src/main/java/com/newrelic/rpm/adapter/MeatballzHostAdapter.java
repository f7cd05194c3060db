/*
 * Lists hosts by display name and narrows them by a case-insensitive substring match. getFilter
 * builds a Filter whose performFiltering scans the full host list on a worker thread and whose
 * publishResults swaps in the matches on the UI thread. mShown points at either the full list or
 * the last match list, and resetList points it back at the full list.
 */
package com.newrelic.rpm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.newrelic.rpm.model.meatballz.MeatballzContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Written from its caller (MeatballzHostsFragment): the hosts by display name; typed text filters
 * them (getFilter) and resetList shows them all again.
 */
public class MeatballzHostAdapter extends BaseAdapter implements Filterable {
    private final LayoutInflater mLayoutInflater;
    private final List<MeatballzContext> mHosts;
    private List<MeatballzContext> mShown;

    public MeatballzHostAdapter(LayoutInflater layoutInflater, List<MeatballzContext> hosts) {
        mLayoutInflater = layoutInflater;
        // The given list is kept, not copied, so changes by the caller show in the rows; null
        // gives an empty list.
        mHosts = hosts != null ? hosts : new ArrayList<>();
        mShown = mHosts;
    }

    public void resetList() {
        mShown = mHosts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public MeatballzContext getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : mLayoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).getDisplayName());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<MeatballzContext> matches = new ArrayList<>();
                // A null constraint matches every host with a non-null name. Both sides use
                // Locale.US so the lowercasing doesn't depend on the device locale.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.US);
                for (MeatballzContext host : mHosts) {
                    // A host with a null display name never matches; for example, typing "web"
                    // keeps "Web-01" but drops a nameless host.
                    if (host.getDisplayName() != null && host.getDisplayName().toLowerCase(Locale.US).contains(text)) {
                        matches.add(host);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Each filtering pass builds a new list, so filtering never changes the full host
                // list.
                mShown = (List<MeatballzContext>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
