/*
 * Flattens a map of header to terms into one row per term, each tagged with its header, for a
 * sticky-header list. The first map is kept for resetList, updateData rebuilds the rows from a new
 * map, and clearData empties the rows without touching the kept map. Each of these refreshes the
 * list view.
 */
package com.newrelic.rpm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Written from its caller (MeatballzFilterFragment): the filter search list. It is built from a
 * map of header to terms (the "" header holds the keys to search values for); a search answer
 * replaces the rows, resetList goes back to the first map and clearData empties the list.
 */
public class MeatballzSearchAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final LayoutInflater mLayoutInflater;
    private final Map<String, List<String>> mOriginal;
    private final List<MeatballSearchTerm> mItems = new ArrayList<>();

    public MeatballzSearchAdapter(LayoutInflater layoutInflater, Map<String, List<String>> terms) {
        mLayoutInflater = layoutInflater;
        // The map is kept by reference, so changes the caller makes to it show up on resetList.
        mOriginal = terms;
        fill(terms);
    }

    /**
     * Row order follows the map's entry order, then each list's order; for example, {"Hosts": [a,
     * b]} gives rows a and b under Hosts.
     */
    private void fill(Map<String, List<String>> terms) {
        mItems.clear();
        if (terms != null) {
            for (Map.Entry<String, List<String>> entry : terms.entrySet()) {
                // An entry with a null list adds no rows, and a null map leaves the list empty.
                if (entry.getValue() == null) {
                    continue;
                }
                for (String term : entry.getValue()) {
                    mItems.add(new MeatballSearchTerm(term, entry.getKey()));
                }
            }
        }
        // When called from the constructor, no observer is registered yet, so this notification
        // reaches no one.
        notifyDataSetChanged();
    }

    public void updateData(Map<String, List<String>> terms) {
        fill(terms);
    }

    public void resetList() {
        fill(mOriginal);
    }

    public void clearData() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MeatballSearchTerm getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : mLayoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).getLabel());
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = (TextView) (convertView != null ? convertView : mLayoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        header.setText(getItem(position).getHeader());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        String header = getItem(position).getHeader();
        // A null header gives 0, and rows are grouped by header hash, so headers with equal hashes
        // merge.
        return header == null ? 0 : header.hashCode();
    }
}
