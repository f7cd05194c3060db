/*
 * Shows nine line charts with their legend button rows, a table and an events view, and refetches
 * them when the sort, filters or picked rows change. Each query combines the host activity's
 * MeatballzFilterProvider values (saved host, filters, group-by, time range) with this fragment's
 * sort attribute, sort direction, table filters and ids to show, and is handed to mbDAO. Results
 * come back as sticky EventBus events, which are received only between onResume and onPause. Each
 * sticky handler removes its event so that re-registering does not replay it. State such as
 * idsToShow, namesMap, tableData and eventCounts is inherited from BaseMeatballzTableFragment and
 * shared with it.
 */
package com.newrelic.rpm.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.event.ShowProgressEvent;
import com.newrelic.rpm.event.meatballz.MeatballzChartDataRetrieved;
import com.newrelic.rpm.event.meatballz.MeatballzEventsCountRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzStorageIdsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.TableItemClickedEvent;
import com.newrelic.rpm.event.meatballz.ToggleGroupByFragmentEvent;
import com.newrelic.rpm.event.meatballz.ToggleHostsFragmentEvent;
import com.newrelic.rpm.event.meatballz.UpdateMeatballzChartsEvent;
import com.newrelic.rpm.model.meatballz.MBChartButton;
import com.newrelic.rpm.model.meatballz.MeatballzChartResponse;
import com.newrelic.rpm.model.meatballz.MeatballzEventsCountResponse;
import com.newrelic.rpm.model.meatballz.MeatballzFilterProvider;
import com.newrelic.rpm.model.meatballz.MeatballzTableItem;
import com.newrelic.rpm.util.graph.MeatballzGraphUtils;
import com.newrelic.rpm.util.meatballz.MeatballzQueryMaker;
import com.newrelic.rpm.view.charting.NRLineChart;

import icepick.Icepick;

import java.util.ArrayList;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeatballzStorageFragment extends BaseMeatballzTableFragment {

    /**
     * Tab name passed to the chart query builder in getChartData.
     */
    public static final String tabName ="StorageSample";
    public static final String TAG = MeatballzStorageFragment.class.getSimpleName();

    @Inject MeatballzDAO mbDAO;
    @Inject EventBus bus;
    @Inject Gson gson;

    @BindView(R.id.mb_storage_coordinator_view) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.mb_chart1) NRLineChart chart1;
    @BindView(R.id.mb_chart2) NRLineChart chart2;
    @BindView(R.id.mb_chart3) NRLineChart chart3;
    @BindView(R.id.mb_chart4) NRLineChart chart4;
    @BindView(R.id.mb_chart5) NRLineChart chart5;
    @BindView(R.id.mb_chart6) NRLineChart chart6;
    @BindView(R.id.mb_chart7) NRLineChart chart7;
    @BindView(R.id.mb_chart8) NRLineChart chart8;
    @BindView(R.id.mb_chart9) NRLineChart chart9;
    @BindView(R.id.mb1_button_parent) FlowLayout buttons1;
    @BindView(R.id.mb2_button_parent) FlowLayout buttons2;
    @BindView(R.id.mb3_button_parent) FlowLayout buttons3;
    @BindView(R.id.mb4_button_parent) FlowLayout buttons4;
    @BindView(R.id.mb5_button_parent) FlowLayout buttons5;
    @BindView(R.id.mb6_button_parent) FlowLayout buttons6;
    @BindView(R.id.mb7_button_parent) FlowLayout buttons7;
    @BindView(R.id.mb8_button_parent) FlowLayout buttons8;
    @BindView(R.id.mb9_button_parent) FlowLayout buttons9;


    /**
     * Last chart response; it is written and then read by fillCharts on the same async delivery
     * thread.
     */
    MeatballzChartResponse chartResponse;
    /**
     * Host activity, cast in onViewCreated. Every query reads its saved host, filters, group-by
     * and time range, so it has to be set before the first fetch.
     */
    MeatballzFilterProvider listener;

    /**
     * Only stores the bundle as arguments; injection and default state happen later, in onCreate.
     */
    public static MeatballzStorageFragment newInstance(Bundle b) {
        MeatballzStorageFragment f = new MeatballzStorageFragment();
        f.setArguments(b);
        return f;
    }

    @OnClick(R.id.mb_hosts_button)
    public void onHostsClicked(View v) {
        bus.post(new ToggleHostsFragmentEvent(v));
        // Flipping after the post means repeated clicks alternate the button between selected and
        // not selected.
        v.setSelected(!v.isSelected());
    }

    @OnClick(R.id.mb_group_by_button)
    public void onGroupByClicked(View v) {
        bus.post(new ToggleGroupByFragmentEvent(v));
        v.setSelected(!v.isSelected());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, so bus and mbDAO are set before any later callback uses them.
        NewRelicApplication.getInstance().inject(this);
        NewRelic.setInteractionName("Infrastructure Storage View");
        setRetainInstance(false);
        // A fresh start sorts ascending by totalUtilizationPercent with no ids picked. On
        // recreation these fields are left untouched.
        if (savedInstanceState == null) {
            isReverseSort = false;
            idsToShow = new ArrayList<>();
            sortAttribute = "totalUtilizationPercent";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meatballz_storage, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits delivery to the resumed fragment.
        // Any sticky event still on the bus is delivered right at registration.
        bus.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with Icepick.saveInstanceState in onSaveInstanceState. It runs before the branch
        // below reads tableData and eventCounts.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Each chart gets the line type plus a color set, both looked up by the one number it is
        // given; each chart has a different number.
        chart1.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3017), 3017);
        chart2.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3018), 3018);
        chart3.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3019), 3019);
        chart4.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3020), 3020);
        chart5.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3021), 3021);
        chart6.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3022), 3022);
        chart7.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3023), 3023);
        chart8.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3024), 3024);
        chart9.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3025), 3025);
        // Throws ClassCastException if the host activity does not implement
        // MeatballzFilterProvider. It must be assigned before getTableData and getEventData, which
        // read from it.
        listener = (MeatballzFilterProvider) getActivity();
        // On a fresh view, both fetches start with empty table filters. On recreation, data still
        // held is redrawn and only what is missing is refetched.
        if (savedInstanceState == null) {
            tableFilterItems = new ArrayList<>();
            getTableData();
            getEventData();
        } else {
            if (tableData != null) {
                setupTable();
            } else {
                getTableData();
            }
            if (eventCounts != null) {
                eventsView.drawEventsMap(eventCounts, getView());
            } else {
                getEventData();
            }
        }
        updateFilterCount();
        updateButtons();
        updateSubfiltersView();
    }

    @Override
    RecyclerView getTable() {
        return table;
    }

    @Override
    void showEmptyCharts() {
        chart1.setData(null);
        chart2.setData(null);
        chart3.setData(null);
        chart4.setData(null);
        chart5.setData(null);
        chart6.setData(null);
        chart7.setData(null);
        chart8.setData(null);
        chart9.setData(null);
        getActivity().runOnUiThread(() -> {
            chart1.invalidate();
            chart2.invalidate();
            chart3.invalidate();
            chart4.invalidate();
            chart5.invalidate();
            chart6.invalidate();
            chart7.invalidate();
            chart8.invalidate();
            chart9.invalidate();
            buttons1.removeAllViews();
            buttons2.removeAllViews();
            buttons3.removeAllViews();
            buttons4.removeAllViews();
            buttons5.removeAllViews();
            buttons6.removeAllViews();
            buttons7.removeAllViews();
            buttons8.removeAllViews();
            buttons9.removeAllViews();
            bus.post(new HideProgressEvent());
        });
    }

    @Override
    EventBus getBus() {
        return bus;
    }

    @Override
    MeatballzFilterProvider getListener() {
        return listener;
    }

    @Override
    void getChartData() {
        bus.post(new ShowProgressEvent());
        mbDAO.getProcessCharts(MeatballzQueryMaker.getStorageChartsQuery(
                tabName, sortAttribute, tableFilterItems, listener.getSavedHost(), listener.getSavedFilters(),listener.getGroupBy(),
                listener.getCurrentTimeDuration(), idsToShow));
    }

    @Override
    void getTableData() {
        mbDAO.getStorageIdsAndNames(MeatballzQueryMaker.getStorageIdNames(isReverseSort, sortAttribute,
                tableFilterItems, listener.getSavedHost(), listener.getSavedFilters(),listener.getGroupBy(),
                listener.getCurrentTimeDuration()));
    }

    /**
     * Runs on the main thread because it draws the events map. A null response or null facets
     * leaves the previous eventCounts and map as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventCountRetrieved(MeatballzEventsCountRetrievedEvent event) {
        bus.removeStickyEvent(event);
        MeatballzEventsCountResponse response = event.getBody();
        if (response != null && response.getFacets() != null) {
            eventCounts = new ArrayList<>(response.getFacets());
            eventsView.drawEventsMap(eventCounts, getView());
        }
    }

    /**
     * ASYNC delivery keeps chart building off the main thread; fillCharts moves the view work back
     * onto it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onChartDataRetrieved(MeatballzChartDataRetrieved event) {
        chartResponse = event.getBody();
        // Removing the sticky event stops the same response from being delivered again after the
        // next onResume.
        bus.removeStickyEvent(event);
        fillCharts();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onIdsRetrieved(MeatballzStorageIdsRetrievedEvent event) {
        bus.removeStickyEvent(event);
        idsRetrived(event != null ? event.getBody() : null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTableItemClicked(TableItemClickedEvent event) {
        MeatballzTableItem t = event.getFilterItem();
        if ("visibility".equals(t.getAttribute())) {
            MBChartButton tv = namesMap.get(t.getKey());
            if (idsToShow.contains(t.getKey())) {
                idsToShow.remove(t.getKey());
            } else {
                idsToShow.add(t.getKey());
                tv.setVisible(true);
            }
            setupTable();
        } else if ("header".equals(t.getKey()) && getIsSortable(t.getFunction())) {
            // Clicking the current sort header flips the direction, while another header starts
            // ascending. Example: sorted by totalUtilizationPercent with isReverseSort false,
            // clicking that header sets it true, and a second click sets it false again.
            if (t.getAttribute().equals(sortAttribute)) {
                isReverseSort = !isReverseSort ? true : false;
            } else {
                isReverseSort = false;
            }
            sortAttribute = t.getAttribute();
            // Picked ids are dropped before the refetch, so the new table starts with none
            // selected.
            idsToShow.clear();
            getTableData();
            getEventData();
        } else if ("header".equals(t.getKey()) && !getIsSortable(t.getAttribute())) {
            Snackbar.make(coordinatorLayout, R.string.not_sortable, Snackbar.LENGTH_SHORT).show();
        } else {
            idsToShow.clear();
            // The item is appended to the filters, which feed both the table and chart queries.
            // The subfilter view is redrawn before the refetch starts.
            tableFilterItems.add(t);
            updateSubfiltersView();
            getTableData();
            getEventData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateChartsEvent(UpdateMeatballzChartsEvent event) {
        bus.post(new ShowProgressEvent());
        if (idsToShow == null) idsToShow = new ArrayList<>();
        idsToShow.clear();
        getTableData();
        getEventData();
    }

    private void fillCharts() {
        // Each call gets the whole response, namesMap and its own chart.
        chart1.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart1, namesMap));
        chart2.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart2, namesMap));
        chart3.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart3, namesMap));
        chart4.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart4, namesMap));
        chart5.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart5, namesMap));
        chart6.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart6, namesMap));
        chart7.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart7, namesMap));
        chart8.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart8, namesMap));
        // chart9 is filled with the data built for chart9
        chart9.setData(MeatballzGraphUtils.fillSingleStorageChart(chartResponse, chart9, namesMap));

        // Data is set on this async thread. If the fragment is already detached, redrawing is
        // skipped.
        final Activity activity = getActivity();
        if (activity == null)
            return;
        // Invalidation and button filling touch views, so they run on the UI thread. Each button
        // row is rebuilt from its own chart after that chart is invalidated.
        activity.runOnUiThread(() -> {
            chart1.invalidate();
            chart2.invalidate();
            chart3.invalidate();
            chart4.invalidate();
            chart5.invalidate();
            chart6.invalidate();
            chart7.invalidate();
            chart8.invalidate();
            chart9.invalidate();
            MeatballzGraphUtils.fillButtons(chart1, buttons1, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart2, buttons2, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart3, buttons3, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart4, buttons4, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart5, buttons5, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart6, buttons6, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart7, buttons7, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart8, buttons8, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart9, buttons9, chartButtonListener);
            // Posted as sticky so that a subscriber registering later still receives the hide
            // event.
            bus.postSticky(new HideProgressEvent());
        });
    }

    /**
     * Counts are queried by saved host and time range only; sort and table filters are not
     * applied. The answer arrives through onEventCountRetrieved.
     */
    void getEventData() {
        mbDAO.getEventCount(MeatballzQueryMaker.getEventsCountQuery(
                listener.getSavedHost(), listener.getCurrentTimeDuration(), null));
    }
}
