/*
 * Base for list adapters of core items that share search filtering, appending in health order, and
 * mapping of health stoplight codes to colors. Subclasses own the backing list through getItems
 * and replace it through updateData. The filter reads that list and writes back either a matching
 * subset or the whole list. Colors are resolved once from the Context in the constructor and
 * returned by the two getStoplightColor overloads.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.comparator.PapiHealthComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CoreListAdapter extends BaseAdapter implements Filterable, FilteredListAdapter {
    /**
     * Only stored and reported through isSortedAtoZ; nothing in this class sorts by it, so callers
     * decide what it means.
     */
    private boolean isSortedAlphabetical;
    /**
     * Created lazily by getFilter and then reused, so the whole list it remembers survives across
     * queries.
     */
    private CoreItemFilter mFilter;
    /**
     * These hold resolved color ints, not resource ids; orange holds the nr_health_yellow color.
     */
    private int red;
    private int orange;
    private int green;
    private int ltGreen;
    private int purple;
    private int grey;

    @Override
    public void clearData() {
        if (getItems() != null) {
            getItems().clear();
        }
    }

    public abstract int getProdType();

    public abstract CoreType getCoreType();

    /**
     * Resolves all six colors once and does not keep the Context, so later changes to those color
     * resources only reach adapters built afterwards.
     */
    protected CoreListAdapter(Context context) {
        purple = ContextCompat.getColor(context, R.color.nr_health_light_purple);
        ltGreen = ContextCompat.getColor(context, R.color.nr_health_light_green);
        green = ContextCompat.getColor(context, R.color.nr_health_green);
        orange = ContextCompat.getColor(context, R.color.nr_health_yellow);
        red = ContextCompat.getColor(context, R.color.nr_health_red);
        grey = ContextCompat.getColor(context, R.color.nr_grey);

        isSortedAlphabetical = false;
    }

    public boolean isSortedAtoZ() {
        return isSortedAlphabetical;
    }

    public void setIsSortedAtoZ(boolean isSorted) {
        this.isSortedAlphabetical = isSorted;
    }

    public abstract int getCount();

    public abstract List<CoreListItem> getItems();

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new CoreItemFilter();
        }
        return mFilter;
    }

    public abstract void updateData(List<CoreListItem> coreListItems);

    /**
     * Appends, then sorts the whole list with PapiHealthComparator, so added items take their
     * health position rather than sitting at the end. getItems must not return null here.
     */
    public synchronized void addItems(List<CoreListItem> coreListItems) {
        getItems().addAll(coreListItems);
        Collections.sort(getItems(), new PapiHealthComparator());
        notifyDataSetChanged();
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread. The
     * two share state only through mAllItems, mShownItems and the adapter's own list.
     */
    public class CoreItemFilter extends Filter {
        // The whole list, kept while the adapter shows a subset that this filter handed to
        // updateData; any other list the adapter holds is new data and becomes the whole list.
        private List<CoreListItem> mAllItems;
        /**
         * The list that publishResults last handed to updateData, compared by identity to tell a
         * filtered view apart from fresh data.
         */
        private List<CoreListItem> mShownItems;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (getItems() != mShownItems) {
                mAllItems = getItems();
            }
            if (constraint != null && constraint.length() != 0) {
                List<CoreListItem> matchedItems = new ArrayList<>();
                // Server mode is chosen from the first item alone: if it has a host name, every
                // item is matched on host name or name, otherwise on name only.
                if (!mAllItems.isEmpty() && mAllItems.get(0) != null && mAllItems.get(0).getHostName() != null) {
                    //We are dealing with servers
                    for (CoreListItem item : mAllItems) {
                        // Case-insensitive substring match: the query "web" keeps an item whose
                        // host is "WEB-01" even if its name lacks "web". Items with a null host
                        // name can still match by name.
                        if (item.getHostName() != null && item.getHostName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                item.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            matchedItems.add(item);
                        }
                    }
                } else {
                    for (CoreListItem item : mAllItems) {
                        if (item.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            matchedItems.add(item);
                        }
                    }
                }

                results.values = matchedItems;
                results.count = matchedItems.size();
            } else {
                // An empty or null constraint returns the whole list itself, and publishResults
                // hands that same list back to updateData.
                results.values = mAllItems;
                results.count = mAllItems.size();

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches, the list is emptied whatever the query length.
            if (results.count == 0) {
                updateData(mShownItems = new ArrayList<CoreListItem>());
                notifyDataSetChanged();
            } else {
                // Recording the published list lets the next query see getItems() == mShownItems
                // and keep filtering from mAllItems instead of from this subset.
                updateData(mShownItems = (List) results.values);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Get the appropriate color for a certain application health stoplight status.
     *
     * @param stoplight App health status code
     * @return the resolved color
     */
    public int getStoplightColor(int stoplight) {
        // Numeric health codes map as 1 green, 2 orange, 3 red, -1 light green and -2 purple; 0
        // and any other value give grey.
        switch (stoplight) {
            case -1:
                return ltGreen;
            case -2:
                return purple;
            case 0:
                return grey;
            case 1:
                return green;
            case 2:
                return orange;
            case 3:
                return red;
            default:
                return grey;
        }
    }

    /**
     * Takes either names or digit strings, so "yellow" and "2" both give orange. "unknown",
     * "unavailable", "light_green", "-1" and "-2" give light green, null gives purple and any
     * other string gives grey.
     */
    public int getStoplightColor(String stoplight) {
        if (stoplight == null) return purple;

        switch (stoplight) {
            case "green":
            case "1":
                return green;
            case "yellow":
            case "orange":
            case "2":
                return orange;
            case "red":
            case "3":
                return red;
            case "unknown":
            case "unavailable":
            case "light_green":
            case "-1":
            case "-2":
                return ltGreen;
            default:
                return grey;
        }
    }
}
