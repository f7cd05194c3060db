/*
 * Shows crash groups in a list, keeping only those whose open state equals showOpenOnly and
 * ordering them by the chosen CrashSortBy. Incoming lists go through filterItems, which merges
 * them with what is already shown, drops duplicates, sorts, and swaps in a new list. sortBy
 * re-runs that path on the current items. Rows are drawn with a view holder stored in each row's
 * tag, and single crashes can be added, removed or looked up by fingerprint.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.crash.Crash;
import com.newrelic.rpm.model.crash.CrashSortBy;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.comparator.CrashFirstOccurrenceComparator;
import com.newrelic.rpm.util.comparator.CrashHighestAffectedComparator;
import com.newrelic.rpm.util.comparator.CrashHighestOccurrenceComparator;
import com.newrelic.rpm.util.comparator.CrashLastOccurrenceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashAdapter extends BaseAdapter {
    private List<Crash> mItems;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Default order until sortBy is called; addCrashToList also sorts by it.
     */
    private CrashSortBy mSortBy = CrashSortBy.FIRST_OCCURRENCE;
    /**
     * Fixed at construction: true shows only open crashes, false only closed ones.
     */
    private boolean showOpenOnly;

    private String crashes;
    private String usersAffected;
    private String version;

    /**
     * crashItems must be non-null because filterItems iterates it. The label strings are padded
     * with a space so the counts and the version read as separate words.
     */
    public CrashAdapter(List<Crash> crashItems, LayoutInflater inflater, Context context, boolean showOpenOnly) {
        mInflater = inflater;
        mContext = context;
        this.showOpenOnly = showOpenOnly;

        filterItems(crashItems);
        crashes = " " + mContext.getString(R.string.crashes);
        usersAffected = " " + mContext.getString(R.string.affected);
        version = context.getString(R.string.crash_version) + " ";

    }

    /**
     * Passing the current list through updateData re-filters it, which changes nothing since it
     * already matches, and re-sorts it in the new order.
     */
    public synchronized void sortBy(CrashSortBy sortBy) {
        mSortBy = sortBy;

        updateData(mItems);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Crash getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses the holder kept in a recycled row's tag, so views are bound only once per inflated
     * row.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Crash row = getItem(i);
        CrashRowHolder holder;
        if (view != null) {
            holder = (CrashRowHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.row_crashes, viewGroup, false);
            holder = new CrashRowHolder(view);
            view.setTag(holder);
        }

        // The first-seen date ends in " -" so it reads as the start of a range that the last-seen
        // date completes.
        holder.firstSeen.setText(NRDateUtils.getShortCrashDate(row.getFirst_seen()) + " -");
        holder.lastSeen.setText(NRDateUtils.getShortCrashDate(row.getLast_seen()));
        holder.file.setText(row.getCrashed_frame().getFile_name());
        NRStringUtils.getCrashLineNumberString(row.getCrashed_frame().getLine_number(), holder.line);
        // A platform string containing "droid" selects Android class-plus-method naming; any other
        // platform passes the whole frame to the iOS formatter.
        if (row.getPlatform().contains("droid"))
            holder.method.setText(NRStringUtils.getAndroidCrashMethodName(row.getCrashed_frame().getClass_name(), row.getCrashed_frame().getMethod_name()));
        else
            holder.method.setText(NRStringUtils.getiOSCrashMethodName(row.getCrashed_frame()));
        holder.exception.setText(row.getException_name());
        holder.count.setText(String.valueOf(row.getTotal_occurrences()) + crashes);
        holder.affected.setText(String.valueOf(row.getAffected_user_count()) + usersAffected);
        holder.version.setText(version + row.getLatest_occurrence().getApp_data().getAppVersion());

        return view;
    }

    /**
     * Merges rather than replaces: crashes already shown but missing from crashItems are kept.
     * Call clearData first to start from an empty list.
     */
    public synchronized void updateData(List<Crash> crashItems) {
        filterItems(crashItems);
        notifyDataSetChanged();
    }

    public synchronized void addCrashToList(Crash item) {
        if (mItems != null) {
            mItems.add(item);

            sortList(mItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first crash with a matching fingerprint, and notifies even when nothing
     * matched.
     */
    public synchronized void removeCrashFromList(String crashFingerprint) {
        if (mItems != null) {
            int itemIndex = -1;

            for (Crash crash : mItems)
                if (crash.getFingerprint().equals(crashFingerprint)) {
                    itemIndex = mItems.indexOf(crash);
                    break;
                }

            if (itemIndex >= 0)
                mItems.remove(itemIndex);

            notifyDataSetChanged();
        }
    }

    /**
     * Linear search that returns null when nothing matches or there is no list.
     */
    public Crash getCrashById(String fingerprint) {
        if (mItems != null)
            for (Crash crash : mItems)
                if (crash.getFingerprint().equals(fingerprint))
                    return crash;

        return null;
    }

    /**
     * Items from crashItems come first, then previously shown items not already present (by
     * equals), and then the whole list is sorted. For example, with [A, B] shown and [B, C]
     * incoming, all open, the result holds A, B and C once each, in sort order.
     */
    private synchronized void filterItems(List<Crash> crashItems) {
        if (mItems == null)
            mItems = new ArrayList<>();

        ArrayList<Crash> filteredList = new ArrayList<>();

        for (Crash crash : crashItems) {
            if (crash.isOpen() == showOpenOnly)
                filteredList.add(crash);
        }

        for (Crash crash : mItems) {
            if (crash.isOpen() == showOpenOnly)
                if (!filteredList.contains(crash)) {
                    filteredList.add(crash);
                }
        }

        sortList(filteredList);

        // The old list is cleared before it is replaced. When sortBy passes mItems in,
        // filteredList already holds references to all its elements, so nothing is lost.
        mItems.clear();
        mItems = filteredList;
    }

    private void sortList(List<Crash> sortedList) {
        // Only these four orders are handled; any other value leaves the list in merge order.
        switch (mSortBy) {
            case COUNT:
                Collections.sort(sortedList, new CrashHighestOccurrenceComparator());
                break;
            case FIRST_OCCURRENCE:
                Collections.sort(sortedList, new CrashFirstOccurrenceComparator());
                break;
            case LAST_OCCURRENCE:
                Collections.sort(sortedList, new CrashLastOccurrenceComparator());
                break;
            case AFFECTED:
                Collections.sort(sortedList, new CrashHighestAffectedComparator());
                break;
        }
    }

    public void clearData() {
        if (mItems != null) {
            mItems.clear();
            notifyDataSetChanged();
        }
    }

    static class CrashRowHolder {
        @BindView(R.id.crash_exception_name)
        TextView exception;
        @BindView(R.id.crash_appversion_text)
        TextView version;
        @BindView(R.id.crash_count_text)
        TextView count;
        @BindView(R.id.crash_affected_text)
        TextView affected;
        @BindView(R.id.crash_line_text)
        TextView line;
        @BindView(R.id.crash_file_text)
        TextView file;
        @BindView(R.id.crash_method_text)
        TextView method;
        @BindView(R.id.crash_lasttseen_text)
        TextView lastSeen;
        @BindView(R.id.crash_firstseen_text)
        TextView firstSeen;

        CrashRowHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
