/*
 * Declares a ListAdapter contract for lists of CoreListItem whose contents can be replaced,
 * cleared and read back.
 */
package com.newrelic.rpm.adapter;

import android.widget.ListAdapter;

import com.newrelic.rpm.model.interfaces.CoreListItem;

import java.util.List;

public interface FilteredListAdapter extends ListAdapter {
    void updateData(List<CoreListItem> newData);
    void clearData();

    void notifyDataSetChanged();

    List<? extends CoreListItem> getItems();
}
