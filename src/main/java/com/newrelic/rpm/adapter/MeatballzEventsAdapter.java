/*
 * Shows a list of event rows, each a map of string fields, and lets inventory change rows expand
 * into a table of attribute changes. Rows are bound from keys such as timestamp, summary,
 * entityName, format and changeType. The expanded state lives in a sparse boolean map keyed by
 * adapter position. A click on an inventory row flips that flag, starts an animated transition on
 * the list and rebinds the row. The rebind parses the JSON in newValue and oldValue with Gson into
 * string maps and adds one table row per attribute, while addData appends items and resetData
 * clears them along with all expansion flags.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.rpm.R;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.view.MBEventsViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for the meatballz event list; inventory change rows expand to show their attribute changes.
 */

public class MeatballzEventsAdapter extends RecyclerView.Adapter<MBEventsViewHolder> {
    private static final String FORMAT_AGENTS = "agentStatusChange";
    private static final String FORMAT_INVENTORY = "inventoryChange";
    private static final String ADDED = "added";
    private static final String REMOVED = "removed";
    private static final String MODIFIED = "modified";
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> items;
    private RecyclerView list;
    private int expandedPosition;
    private TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1f);
    private Gson gson;
    private Transition expandCollapse;
    /**
     * Expansion flag per adapter position; positions never put read as false, so rows start
     * collapsed.
     */
    private SparseBooleanArray expandedPositions;
    /**
     * Scratch state shared by every bind; each expanded bind overwrites these, so their values
     * only hold during one onBindViewHolder call.
     */
    private Map<String, String> atts;
    private Set<String> keys;
    /**
     * Gson needs this reflected type to parse a JSON object into a Map<String, String> rather than
     * a raw map.
     */
    private Type stringStringMap = new TypeToken<Map<String, String>>() {
    }.getType();

    /**
     * The caller's list is kept as the backing data itself, so addData and resetData change that
     * same list.
     */
    public MeatballzEventsAdapter(Activity context, RecyclerView list, ArrayList<HashMap<String, String>> items) {
        inflater = context.getLayoutInflater();
        expandedPosition = -1;
        this.list = list;
        this.items = items;
        expandCollapse = new AutoTransition();
        // Expand and collapse animate over 400 ms with the interpolator from NRUtils.
        expandCollapse.setDuration(400L);
        expandCollapse.setInterpolator(NRUtils.getLinearOutSlowInInterpolator(context));
        gson = new Gson();
        items.size();
        expandedPositions = new SparseBooleanArray();
    }

    /**
     * Appends to the end and creates the list if it is null; null data adds nothing and sends no
     * change notification.
     */
    public void addData(List<HashMap<String, String>> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (data != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Resets items and resets list.
     */
    public void resetData() {
        // Flags are keyed by position, so they must be cleared with the items or new data at an
        // old position would open expanded.
        expandedPositions.clear();
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public MBEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MBEventsViewHolder(inflater.inflate(R.layout.row_meatballz_events, parent, false));
    }

    @Override
    public void onBindViewHolder(MBEventsViewHolder holder, int position) {
        // Each row reads its display text by key; a missing key yields null, which sets empty text
        // for summary and entityName.
        Map<String, String> item = items.get(position);
        String timeStamp = item.get("timestamp");
        String format = item.get("format");
        // A missing timestamp shows n/a in both the time and the date field.
        if (timeStamp != null) {
            holder.time.setText(NRDateUtils.getMBEventsTimeFormatter().format(Long.parseLong(timeStamp)));
            holder.date.setText(NRDateUtils.getMBEventsDateFormatter().format(Long.parseLong(timeStamp)));
        } else {
            holder.time.setText("n/a");
            holder.date.setText("n/a");
        }
        holder.summary.setText(item.get("summary"));
        holder.entityName.setText(item.get("entityName"));
        // Holders are recycled, so detail rows from an earlier bind are removed before this one
        // adds its own.
        holder.detail.removeAllViews();
        holder.detail.setVisibility(expandedPositions.get(position) ? View.VISIBLE : View.GONE);
        if (expandedPositions.get(position)) {
            // The header is inflated without attaching and added only inside the three known
            // change cases, so an unknown changeType leaves the expanded detail empty.
            TableRow headerRow = (TableRow) inflater.inflate(R.layout.view_mb_event_detail_header, holder.detail, false);
            // A null changeType becomes "none" because a switch on a null String would throw;
            // "none" matches no case.
            String changeType = item.get("changeType") != null ? item.get("changeType") : "none";
            try {
                switch (changeType) {
                    case ADDED:
                        holder.detail.addView(headerRow);
                        String newVals = item.get("newValue");
                        // newValue holds a JSON object of attribute name to value; each entry
                        // becomes one row.
                        atts = gson.fromJson(newVals, stringStringMap);
                        keys = atts.keySet();
                        int i = 0;
                        for (String k : keys) {
                            TableRow row = (TableRow) inflater.inflate(R.layout.view_mb_event_detail_row, holder.detail, false);
                            // Rows alternate backgrounds by index: rows 0 and 2 get the grey
                            // bordered background, rows 1 and 3 the plain bordered one.
                            if (i % 2 == 0) {
                                row.setBackgroundResource(R.drawable.mb_event_grey_bordered_bg);
                            } else {
                                row.setBackgroundResource(R.drawable.mb_event_bordered_bg);
                            }
                            ((TextView) row.findViewById(R.id.mb_attribute_val)).setText(k);
                            ((TextView) row.findViewById(R.id.mb_new_val)).setText(atts.get(k));
                            ((TextView) row.findViewById(R.id.mb_old_val)).setText("-");
                            holder.detail.addView(row);
                            i++;
                        }
                        break;
                    case REMOVED:
                        holder.detail.addView(headerRow);
                        String oldRemoved = item.get("oldValue");
                        atts = gson.fromJson(oldRemoved, stringStringMap);
                        keys = atts.keySet();
                        i = 0;
                        for (String k : keys) {
                            TableRow row = (TableRow) inflater.inflate(R.layout.view_mb_event_detail_row, holder.detail, false);
                            if (i % 2 == 0) {
                                row.setBackgroundResource(R.drawable.mb_event_grey_bordered_bg);
                            } else {
                                row.setBackgroundResource(R.drawable.mb_event_bordered_bg);
                            }
                            ((TextView) row.findViewById(R.id.mb_attribute_val)).setText(k);
                            ((TextView) row.findViewById(R.id.mb_new_val)).setText("-");
                            ((TextView) row.findViewById(R.id.mb_old_val)).setText(atts.get(k));
                            holder.detail.addView(row);
                            i++;
                        }
                        break;
                    // Rows follow the keys of the new map and look up the old value for each key,
                    // so a key present only in oldValue gets no row.
                    case MODIFIED:
                        holder.detail.addView(headerRow);
                        String newModified = item.get("newValue");
                        String oldModified = item.get("oldValue");
                        atts = gson.fromJson(newModified, stringStringMap);
                        Map<String, String> oldAtts = gson.fromJson(oldModified, stringStringMap);
                        keys = atts.keySet();
                        i = 0;
                        for (String k : keys) {
                            TableRow row = (TableRow) inflater.inflate(R.layout.view_mb_event_detail_row, holder.detail, false);
                            if (i % 2 == 0) {
                                row.setBackgroundResource(R.drawable.mb_event_grey_bordered_bg);
                            } else {
                                row.setBackgroundResource(R.drawable.mb_event_bordered_bg);
                            }
                            ((TextView) row.findViewById(R.id.mb_attribute_val)).setText(k);
                            ((TextView) row.findViewById(R.id.mb_new_val)).setText(atts.get(k));
                            ((TextView) row.findViewById(R.id.mb_old_val)).setText(oldAtts.get(k));
                            holder.detail.addView(row);
                            i++;
                        }
                        break;
                }
            } catch (Exception e) {
                // values that cannot be parsed or shown are skipped
            }
        }
        // The activated state mirrors the expansion flag so the row's background can reflect it.
        holder.itemView.setActivated(expandedPositions.get(position));
        holder.itemView.setOnClickListener(v -> {
            // Only inventoryChange rows toggle; clicks on other formats do nothing.
            if (FORMAT_INVENTORY.equals(format)) {
                if (!expandedPositions.get(position)) {
                    expandedPositions.put(position, true);
                } else {
                    expandedPositions.put(position, false);
                }
                // The transition must start before notifyItemChanged so the layout change from the
                // rebind is animated.
                TransitionManager.beginDelayedTransition(list, expandCollapse);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
