/*
 * Serves label rows to a sticky-header list: each row and its header show the item's text in a
 * plain one-line layout, and rows with the same header string sit under one header keyed by its
 * hash. The adapter keeps its own copy of the list, so removeItem, addItem and updateData change
 * only that copy and then refresh the view.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.newrelic.rpm.model.rollup.IRollupsAndLabelsListIem;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Written from its caller (LabelsFragment): the labels a list can be filtered by, one row per
 * label under its category header; the fragment removes a chosen label, adds it back when its chip
 * is closed and replaces the rows with the labels still matching.
 */
public class LabelsAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<IRollupsAndLabelsListIem> mItems;

    public LabelsAdapter(Context context, List<IRollupsAndLabelsListIem> items, LayoutInflater layoutInflater) {
        mContext = context;
        // The list is copied so later changes by the caller don't alter the rows; null gives an
        // empty list.
        mItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        mLayoutInflater = layoutInflater;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public IRollupsAndLabelsListIem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when given; the cast holds because the framework layout's root
        // is a TextView.
        TextView row = (TextView) (convertView != null ? convertView : mLayoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).getName());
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
        // A null header maps to 0, and different strings with equal hashCode, such as "Aa" and
        // "BB", would share one header.
        return header == null ? 0 : header.hashCode();
    }

    public List<IRollupsAndLabelsListIem> getItems() {
        // The live internal list is returned, so changes made through it skip
        // notifyDataSetChanged.
        return mItems;
    }

    public void removeItem(IRollupsAndLabelsListIem item) {
        // Only the first equal item is removed; an absent item leaves the list as it was but still
        // refreshes.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public void addItem(IRollupsAndLabelsListIem item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void updateData(List<IRollupsAndLabelsListIem> items) {
        mItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        notifyDataSetChanged();
    }
}
