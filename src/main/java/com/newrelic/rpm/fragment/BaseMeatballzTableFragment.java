/*
 * Builds and drives a Meatballz table screen: a product-colored status bar or strip, a bottom bar
 * that switches between charts, table and a filter toggle, a row of removable filter chips, and a
 * `RecyclerView` grid. A subclass fetches data and passes the response to `idsRetrived`. That
 * method stores the response, marks the first five facet names for charting, and calls
 * `setupTable`, which turns the response into a flat row-major list of cells plus per-column pixel
 * widths. It then refreshes the filter-count title and the host and group-by buttons. Most view
 * work is posted through `runOnUiThread`. Sort, filter, data and selection state survive
 * recreation through the `@State` fields.
 */
package com.newrelic.rpm.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.MeatballzTableAdapter;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.event.meatballz.ToggleFilterFragmentEvent;
import com.newrelic.rpm.model.meatballz.MBChartButton;
import com.newrelic.rpm.model.meatballz.MeatballzEventFacet;
import com.newrelic.rpm.model.meatballz.MeatballzFilterProvider;
import com.newrelic.rpm.model.meatballz.MeatballzNameFacet;
import com.newrelic.rpm.model.meatballz.MeatballzProcessIdNameResponse;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;
import com.newrelic.rpm.model.meatballz.MeatballzTableItem;
import com.newrelic.rpm.util.FixedGridLayoutManager;
import com.newrelic.rpm.util.FormatUtilsMP;
import com.newrelic.rpm.util.NRChartButtonListener;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.bundler.ArrayListStringBundler;
import com.newrelic.rpm.util.bundler.MeatballzFacetsBundler;
import com.newrelic.rpm.util.bundler.MeatballzQueryBundler;
import com.newrelic.rpm.util.bundler.MeatballzTableDataBundler;
import com.newrelic.rpm.util.bundler.TableItemsBundler;
import com.newrelic.rpm.view.MeatballzEventsView;

import icepick.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

@Instrumented
public abstract class BaseMeatballzTableFragment extends Fragment implements TraceFieldInterface {
    /* Views */
    @BindView(R.id.mb_hosts_button) TextView hostButton;
    @BindView(R.id.mb_group_by_button) TextView groupByButton;
    /**
     * Holds one chip view per entry of `tableFilterItems`; each chip is tagged with its own item
     * so it can be found again on removal.
     */
    @BindView(R.id.mb_subfilters_parent) FlowLayout tableFiltersParent;
    @BindView(R.id.mb_bottom_navigation) BottomNavigationView bottomNav;
    /**
     * Visible only while the chip row has at least one child (see `setShadow`).
     */
    @BindView(R.id.mb_subfilters_lower_shadow) View subFilterLowerShadow;
    @BindView(R.id.mb_filter_table) RecyclerView table;
    @BindView(R.id.mb_table_parent) View tableParent;
    @BindView(R.id.mb_events) MeatballzEventsView eventsView;
    @BindView(R.id.mb_charts_parent) View chartsParent;
    /**
     * Used only below Lollipop, where the status bar cannot be colored.
     */
    @BindView(R.id.mb_events_product_strip) View productColorStrip;

    /* Strings */
    @BindString(R.string.host_name) String hostLabel;
    @BindString(R.string.mb_processes) String processesLabel;
    @BindString(R.string.devices) String devicesLabel;
    @BindString(R.string.pid) String pidLabel;
    @BindString(R.string.name) String nameLabel;
    @BindString(R.string.user) String userLabel;
    @BindString(R.string.image) String imageLabel;
    @BindString(R.string.mb_resident_memory) String rMemLabel;
    @BindString(R.string.mb_virtual_memory) String vMemLabel;
    @BindString(R.string.cpu) String cpuLabel;
    @BindString(R.string.mb_disk_io_read) String dReadLabel;
    @BindString(R.string.mb_disk_io_write) String dWriteLabel;
    @BindString(R.string.received_bytes) String rBytesLabel;
    @BindString(R.string.transmitted_bytes) String tBytesLabel;
    @BindString(R.string.received_error_bytes) String reBytesLabel;
    @BindString(R.string.transmitted_error_bytes) String teBytesLabel;
    @BindString(R.string.received_dropped_bytes) String rdBytesLabel;
    @BindString(R.string.transmitted_dropped_bytes) String tdBytesLabel;
    @BindString(R.string.received_packets) String rPacketsLabel;
    @BindString(R.string.transmitted_packets) String tPacketsLabel;
    @BindString(R.string.interfaces) String interfaceLabel;
    @BindString(R.string.agent_version) String agentLabel;
    @BindString(R.string.mount_point) String mountPointLabel;
    @BindString(R.string.total_u_percent) String totalULable;
    @BindString(R.string.read_u_percent) String readULable;
    @BindString(R.string.disk_free_percent) String freePercentLabel;
    @BindString(R.string.disk_used_percent) String usedPercentLabel;
    @BindString(R.string.disk_free) String freeLabel;
    @BindString(R.string.disk_used) String usedLabel;
    @BindString(R.string.write_u_percent) String writeULable;
    @BindString(R.string.read_operations) String readOpsLabel;
    @BindString(R.string.write_operations) String writeOpsLabel;
    @BindString(R.string.group_by) String groupByString;
    @BindString(R.string.hosts) String hostString;

    /* Fields */
    @State String sortAttribute;
    @State boolean isReverseSort;
    /**
     * Selected filter items; `updateSubfiltersView` rebuilds the chips from this list.
     */
    @State(TableItemsBundler.class) ArrayList<MeatballzTableItem> tableFilterItems;
    /**
     * Facet names that get colored chart buttons; replaced with the first five facets on every
     * successful response.
     */
    @State(ArrayListStringBundler.class) ArrayList<String> idsToShow;
    @State(MeatballzTableDataBundler.class) MeatballzProcessIdNameResponse tableData;
    @State(MeatballzQueryBundler.class) MeatballzQuery query;
    @State(MeatballzFacetsBundler.class) ArrayList<MeatballzEventFacet> eventCounts;
    /**
     * Not saved in state; rebuilt on every `setupTable` call, keyed by facet name in facet order.
     */
    LinkedHashMap<String, MBChartButton> namesMap;


    final View.OnClickListener chartButtonListener = new NRChartButtonListener();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes -1 as the product id when there is no current product.
        int colorInt = NRProductUtil.getNRProductColor(getActivity(), NewRelicApplication.getCurrentProduct() != null ? NewRelicApplication.getCurrentProduct().getId() : -1);
        // On Lollipop and above the status bar takes the product color. Clearing the translucent
        // flag and enabling system bar backgrounds is needed for `setStatusBarColor` to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorInt);
        } else {
            productColorStrip.setBackgroundColor(colorInt);
            productColorStrip.setVisibility(View.VISIBLE);
        }
        // Returning true marks the item as handled. The filter item is handled by posting an event
        // rather than by switching panels, and unknown ids return false.
        bottomNav.setOnNavigationItemSelectedListener(item -> {
                    boolean menuItemHandled = true;
                    switch (item.getItemId()) {
                        case R.id.menu_action_mb_processes_charts:
                            chartsParent.setVisibility(View.VISIBLE);
                            tableParent.setVisibility(View.GONE);
                            break;
                        case R.id.menu_action_mb_processes_table:
                            chartsParent.setVisibility(View.GONE);
                            tableParent.setVisibility(View.VISIBLE);
                            break;
                        case R.id.menu_action_mb_processes_filter:
                            getBus().post(new ToggleFilterFragmentEvent());
                            break;
                        default:
                            menuItemHandled = false;
                    }
                    return menuItemHandled;
                }
        );


    }

    private View.OnClickListener closeButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The close button's tag is the same item used as the chip's tag, so `findViewWithTag`
            // finds the matching chip. The item also leaves the list, the shadow is updated, and
            // the data is fetched again with the reduced filters.
            MeatballzTableItem item = (MeatballzTableItem) v.getTag();
            View toDelete = tableFiltersParent.findViewWithTag(item);
            tableFiltersParent.removeView(toDelete);
            tableFilterItems.remove(item);
            setShadow();
            getTableData();
        }
    };

    /**
     * Builds the grid in row-major order. Row 0 is the header: a blank "Visible" column followed
     * by one column per result entry that has a non-null attribute. Each facet then adds a row
     * made of a visibility cell followed by one cell per non-"result" rollup key. Column widths
     * start at the header text width and grow to fit the widest cell label. Column index `i` in
     * `attributeMap` and `functionMap` lines up with `rollupsToCount.get(i)`.
     */
    void setupTable() {
        namesMap = new LinkedHashMap<>();
        List<MeatballzTableItem> resultList = tableData.getMetadata().getContents().getContents();
        ArrayList<Integer> rollupsToCount = new ArrayList<>();
        ArrayList<MeatballzTableItem> tableItems = new ArrayList<>();
        Paint paint = new Paint();
        // Text is measured at an unscaled size of 16 and then multiplied by the screen density. At
        // density 2, for example, padding = ceil(8 * 2) = 16 px.
        paint.setTextSize(16);
        float density = getActivity().getResources().getDisplayMetrics().density;
        int padding = (int) Math.ceil(8 * density);
        SparseArray<String> attributeMap = new SparseArray<>();
        SparseArray<String> functionMap = new SparseArray<>();
        String function = "uniquecount";
        functionMap.put(0, function);
        String attribute = "Visible";
        attributeMap.put(0, attribute);
        tableItems.add(new MeatballzTableItem("", attribute, " ", false, "header", true, false, false));
        // The visibility column gets a fixed width from a sample string and no padding.
        rollupsToCount.add((int) Math.ceil(paint.measureText("m ar y") * density));
        // Column 0 is the visibility column, so attribute columns start at index 1.
        int count = 1;
        for (MeatballzTableItem tableItem : resultList) {
            attribute = tableItem.getAttribute();
            function = tableItem.getFunction();
            // Entries with a null attribute get no column, so column indices count only non-null
            // attributes.
            if (attribute != null) {
                functionMap.put(count, function);
                attributeMap.put(count, attribute);
                tableItems.add(new MeatballzTableItem(function, attribute, getLabel(attribute), getIsSortable(function), "header", true, attribute.equals(sortAttribute), isReverseSort && attribute.equals(sortAttribute)));
                // Header width = ceil(textWidth(attribute + "LLL") * density) + 2 * padding. A 100
                // px measure at density 2 with 16 px padding gives 200 + 32 = 232.
                rollupsToCount.add((int) (Math.ceil(paint.measureText(attribute + "LLL") * density) + (padding * 2)));
                count++;

            }
        }
        // The array is sized here. The later width updates replace entries in place without adding
        // any, so this length stays equal to the column count.
        int[] columnWidths = new int[rollupsToCount.size()];
        /* Get data for rollups */
        List<MeatballzNameFacet> data = tableData.getFacets();
        MeatballzNameFacet facet;
        if (data != null && data.size() > 0) {
            MBChartButton button = null;
            Iterator<MeatballzNameFacet> dataIt = data.iterator();
            List<Map<String, String>> rollups;
            // `count` is reused as a row counter starting after the header row. Even rows are
            // shaded, so the first facet row is plain and the second is shaded.
            count = 1;
            int lastGraphColor = 0;
            while (dataIt.hasNext()) {
                facet = dataIt.next();
                // A facet with null results becomes an empty list, so its row has only the
                // visibility cell and no chart button.
                rollups = facet.getResults() != null ? facet.getResults() : new ArrayList<Map<String, String>>();
                button = null;
                boolean shaded = false;
                if (count % 2 == 0) {
                    shaded = true;
                }
                /* Make a chart button, colored only for the ids to show */
                if (rollups != null && rollups.size() > 2) {
                    // A button needs at least three rollups. Its label is the "latest" value from
                    // rollup 1, a space, then the "latest" value from rollup 2 (or nothing if
                    // absent).
                    Map<String, String> dataMap = rollups.get(1);
                    Map<String, String> timeMap = rollups.get(2);
                    String label = dataMap.get("latest") + " " + (timeMap.get("latest") != null ? timeMap.get("latest") : "");
                    if (idsToShow.contains(facet.getName())) {
                        // Color indices cycle through 0 to 13: after index 13 is used the counter
                        // reaches 14 and is reset to 0 before the next pick.
                        if (lastGraphColor > 13) {
                            lastGraphColor = 0;
                        }
                        button = new MBChartButton(label, NewRelicApplication.getGraphColorsMeatballz()[lastGraphColor++], true);
                    } else {
                        // Facets not selected for charting still get a button, but it is white and
                        // has its flag set to false.
                        button = new MBChartButton(label, Color.WHITE, false);
                    }
                    namesMap.put(facet.getName(), button);
                }
                // The visibility cell takes the chart button's color when a button exists, which
                // ties the table row to its chart line.
                MeatballzTableItem item = new MeatballzTableItem("uniquecount", "visibility", " ", true, facet.getName(), shaded);
                if (button != null) {
                    item.setColor(button.getColor());
                }
                tableItems.add(item);
                count++;
                // `subcount` is the column index. It advances once per non-"result" key, counting
                // across all of a facet's rollup maps, and starts at 1 to skip the visibility
                // column.
                int subcount = 1;
                for (Map<String, String> map : rollups) {
                    Set<String> keys = map.keySet();
                    // Once `subcount` passes the last attribute column, each remaining map is
                    // skipped, so values beyond the header columns never become cells.
                    if (attributeMap.get(subcount) == null) {
                        continue;
                    }
                    for (String key : keys) {
                        // "result" keys do not produce a cell and do not use up a column.
                        if (key.equals("result")) {
                            continue;
                        }
                        attribute = attributeMap.get(subcount);
                        function = functionMap.get(subcount);
                        // Only a "latest" key makes the cell act as a filter.
                        boolean isFilter = getIsFilter(key);
                        String value = formatLabel(attribute, map.get(key));
                        MeatballzTableItem tableItem = new MeatballzTableItem(function, attribute, value, isFilter, facet.getName(), shaded);
                        tableItems.add(tableItem);
                        if (tableItem.getLabel() != null) {
                            // Cell width = 2 * padding + ceil(textWidth * density). At density 2,
                            // a 60 px label gives 32 + 120 = 152, which replaces a stored 140 but
                            // not a stored 232.
                            int msrdCount = padding * 2 + ((int) Math.ceil(paint.measureText(tableItem.getLabel()) * density));
                            if (msrdCount > rollupsToCount.get(subcount)) {
                                // Removing and then inserting at the same index swaps the width
                                // without shifting the other columns.
                                rollupsToCount.remove(subcount);
                                rollupsToCount.add(subcount, msrdCount);
                            }
                        }
                        subcount++;
                    }
                }
            }

        }
        rollupsToCount.trimToSize();
        Iterator<Integer> rollupsCountIterator = rollupsToCount.iterator();
        count = 0;
        // Copies the final widths into the array in column order for the layout manager.
        while (rollupsCountIterator.hasNext()) {
            columnWidths[count] = rollupsCountIterator.next();
            count++;
        }
        // Charts load only when at least one facet is selected; otherwise the empty chart state is
        // shown.
        if (idsToShow != null && idsToShow.size() > 0) {
            getChartData();
        } else {
            showEmptyCharts();
        }
        // The layout manager and adapter are swapped on the UI thread. Scrolling is stopped first,
        // and a new adapter is built from this call's cells each time.
        getActivity().runOnUiThread(() -> {
            getTable().stopScroll();
            FixedGridLayoutManager manager = new FixedGridLayoutManager(columnWidths);
            manager.setTotalColumnCount(columnWidths.length);
            getTable().setLayoutManager(manager);
            MeatballzTableAdapter newAdapter = new MeatballzTableAdapter(tableItems, columnWidths.length, columnWidths, getActivity());
            getTable().setAdapter(newAdapter);
        });
    }

    /**
     * `key` is the column attribute. Substring checks run in order, so "diskFreeBytes" is
     * formatted as bytes and "cpuPercent" as a percent. Image and mount-point values over 12
     * characters are cut to 12 characters plus "...", so a 20-character value becomes 15
     * characters. A null key or value yields "".
     */
    private String formatLabel(String key, String value) {
        if (value != null && key != null) {
            if (key.contains("Bytes")) {
                value = FormatUtilsMP.formatMBTableDiskIOBytes(value);
            } else if (key.contains("Percent")) {
                value = FormatUtilsMP.formatMBTableCPUPercent(value);
            } else if ((key.contains("containerImage") || key.contains("entityAndMountPoint")) && value.length() > 12) {
                value = value.substring(0, 12) + "...";
            } else if (key.contains("Packets") || key.contains("IoPerSecond")) {
                value = FormatUtilsMP.formatMBPackets(value);
            }
        } else
            value = "";
        return value;

    }

    /**
     * Marks a cell as a filter only when its rollup key is exactly "latest".
     */
    private boolean getIsFilter(String key) {
        if (key != null && key.equals("latest")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the "average" and "uniquecount" functions make a header sortable.
     */
    boolean getIsSortable(String key) {
        switch (key) {
            case "average":
            case "uniquecount":
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps a response attribute to its localized column header. "Visible" maps to a single space
     * so the visibility column has a blank header, and unknown attributes fall back to
     * `NRStringUtils.getLabelFromAttribute`.
     */
    String getLabel(String attribute) {
        String attr;
        switch (attribute) {
            case "entityName":
                attr = hostLabel;
                break;
            case "processId":
                attr = pidLabel;
                break;
            case "processDisplayName":
                attr = nameLabel;
                break;
            case "userName":
                attr = userLabel;
                break;
            case "containerImage":
                attr = imageLabel;
                break;
            case "memoryResidentSizeBytes":
                attr = rMemLabel;
                break;
            case "memoryVirtualSizeBytes":
                attr = vMemLabel;
                break;
            case "cpuPercent":
                attr = cpuLabel;
                break;
            case "ioReadBytesPerSecond":
                attr = dReadLabel;
                break;
            case "ioWriteBytesPerSecond":
                attr = dWriteLabel;
                break;
            case "receiveBytesPerSecond":
                attr = rBytesLabel;
                break;
            case "transmitBytesPerSecond":
                attr = tBytesLabel;
                break;
            case "receiveErrorsPerSecond":
                attr = reBytesLabel;
                break;
            case "transmitErrorsPerSecond":
                attr = teBytesLabel;
                break;
            case "receiveDroppedPerSecond":
                attr = rdBytesLabel;
                break;
            case "transmitDroppedPerSecond":
                attr = tdBytesLabel;
                break;
            case "entityAndPid":
                attr = processesLabel;
                break;
            case "entityAndInterface":
                attr = interfaceLabel;
                break;
            case "interfaceName":
                attr = nameLabel;
                break;
            case "receivePacketsPerSecond":
                attr = rPacketsLabel;
                break;
            case "transmitPacketsPerSecond":
                attr = tPacketsLabel;
                break;
            case "device":
            case "entityAndMountPoint":
                attr = devicesLabel;
                break;
            case "agentVersion":
                attr = agentLabel;
                break;
            case "mountPoint":
                attr = mountPointLabel;
                break;
            case "totalUtilizationPercent":
                attr = totalULable;
                break;
            case "readUtilizationPercent":
                attr = readULable;
                break;
            case "writeUtilizationPercent":
                attr = writeULable;
                break;
            case "diskFreeBytes":
                attr = freeLabel;
                break;
            case "diskUsedBytes":
                attr = usedLabel;
                break;
            case "diskFreePercent":
                attr = freePercentLabel;
                break;
            case "diskUsedPercent":
                attr = usedPercentLabel;
                break;
            case "readIoPerSecond":
                attr = readOpsLabel;
                break;
            case "writeIoPerSecond":
                attr = writeOpsLabel;
                break;
            case "Visible":
                attr = " ";
                break;
            default:
                attr = NRStringUtils.getLabelFromAttribute(attribute);
        }
        return attr;
    }

    void idsRetrived(MeatballzProcessIdNameResponse response) {
        // On a missing response or missing facets, only the progress indicator is hidden and the
        // previous table data stays in place.
        if (response == null || response.getFacets() == null) {
            getBus().post(new HideProgressEvent());
            return;
        }
        // The order matters: `setupTable` reads `tableData` and `idsToShow`, so both must be set
        // before it runs.
        tableData = response;
        addFirstFiveIds(tableData.getFacets());
        setupTable();
        updateFilterCount();
        updateButtons();
    }

    /**
     * Sets the title of the third bottom-bar item from the saved filter count: 1 gives "1 Filter",
     * 3 gives "3 Filters", and none gives "Filters".
     */
    void updateFilterCount() {
        getActivity().runOnUiThread(() -> {
            MenuItem filterItem = bottomNav.getMenu().getItem(2);
            if (filterItem != null) {
                if (getListener().getSavedFilters() != null && getListener().getSavedFilters().size() > 0) {
                    int count = getListener().getSavedFilters().size();
                    if (count == 1) {
                        filterItem.setTitle(String.valueOf(count) + " Filter");
                    } else {
                        filterItem.setTitle(String.valueOf(count) + " Filters");
                    }
                } else {
                    filterItem.setTitle("Filters");
                }

            }
        });
    }

    /**
     * The host button shows the saved host's label or the default hosts text. The group-by button
     * appends ": value" only when a non-empty group-by is set. The keyboard is hidden afterwards.
     */
    void updateButtons() {
        getActivity().runOnUiThread(() -> {
            if (getListener().getSavedHost() != null) {
                hostButton.setText(getListener().getSavedHost().getLabel());
            } else {
                hostButton.setText(hostString);
            }
            if (getListener().getGroupBy() != null && getListener().getGroupBy().length() > 0) {
                groupByButton.setText(groupByString + ": " + getListener().getGroupBy());
            } else {
                groupByButton.setText(groupByString);
            }
            NRUtils.hideKeyboard(getActivity());
        });
    }

    void updateSubfiltersView() {
        // Chips are rebuilt from scratch so the row always mirrors `tableFilterItems`. Each chip's
        // close button uses `closeButtonClickListener`.
        getActivity().runOnUiThread(() -> {
            tableFiltersParent.removeAllViews();
            for (MeatballzTableItem item : tableFilterItems) {
                NRRollupsUtils.addSelectedTableItem(closeButtonClickListener, item, getActivity(), tableFiltersParent);
            }
        });

        // Called after the rebuild is posted. Both go through `runOnUiThread` in this order, so
        // the shadow check sees the new chips.
        setShadow();
    }

    void setShadow() {
        getActivity().runOnUiThread(() -> {
            if (tableFiltersParent != null && tableFiltersParent.getChildCount() > 0) {
                if (subFilterLowerShadow != null) {
                    subFilterLowerShadow.setVisibility(View.VISIBLE);
                }
            } else {
                if (subFilterLowerShadow != null) {
                    subFilterLowerShadow.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Clears the selection and takes facet names in list order, stopping after five. With fewer
     * facets, all of them are selected. The caller must pass a non-null list.
     */
    void addFirstFiveIds(List<MeatballzNameFacet> processes) {
        if (idsToShow == null) {
            idsToShow = new ArrayList<>();
        }
        idsToShow.clear();
        int count = 0;
        for (MeatballzNameFacet process : processes) {
            if (count >= 5) {
                break;
            }
            idsToShow.add(process.getName());
            count++;
        }
    }

    abstract EventBus getBus();

    /**
     * Reloads table data with the current filters; the chip close listener calls it after removing
     * a filter.
     */
    abstract void getTableData();

    /**
     * Called from `setupTable` when at least one facet is selected for charting.
     */
    abstract void getChartData();

    abstract RecyclerView getTable();

    /**
     * Supplies the saved filters, saved host and group-by value read by `updateFilterCount` and
     * `updateButtons`.
     */
    abstract MeatballzFilterProvider getListener();

    abstract void showEmptyCharts();

    @Override
    public void onStart() {
        super.onStart();
        // Reports the start and stop of this fragment to the New Relic agent's application state
        // monitor.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * Required by `TraceFieldInterface`; the body is empty, so any trace passed in is ignored.
     */
    @Override
    public final void _nr_setTrace(Trace trace) {
    }
}
