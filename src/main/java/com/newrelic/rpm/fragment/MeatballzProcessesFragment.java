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
import com.newrelic.rpm.event.meatballz.MeatballzProcessIdsRetrievedEvent;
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

/**
 * This is the fragment class for meatballz's process tab.
 * It inherits from BaseMeatballzTableFragment, where most of the table logic lives.
 */
public class MeatballzProcessesFragment extends BaseMeatballzTableFragment {

    /**
     * Passed as the first argument to getProcessesTabQuery when the charts are requested.
     */
    public static final String tabName = "ProcessSample";

    public static final String TAG = MeatballzProcessesFragment.class.getSimpleName();


    @BindView(R.id.mb1_button_parent) FlowLayout buttons1;
    @BindView(R.id.mb2_button_parent) FlowLayout buttons2;
    @BindView(R.id.mb3_button_parent) FlowLayout buttons3;
    @BindView(R.id.mb4_button_parent) FlowLayout buttons4;
    @BindView(R.id.mb5_button_parent) FlowLayout buttons5;
    @BindView(R.id.mb_chart1) NRLineChart chart1;
    @BindView(R.id.mb_chart2) NRLineChart chart2;
    @BindView(R.id.mb_chart3) NRLineChart chart3;
    @BindView(R.id.mb_chart4) NRLineChart chart4;
    @BindView(R.id.mb_chart5) NRLineChart chart5;
    @BindView(R.id.mb_process_coordinator_view) CoordinatorLayout coordinatorLayout;

    MeatballzFilterProvider listener;
    MeatballzChartResponse chartResponse;

    @Inject
    MeatballzDAO mbDAO;
    @Inject
    EventBus bus;
    @Inject
    Gson gson;


    /**
     * The extras are stored with setArguments, so the framework hands them back when it recreates
     * the fragment.
     */
    public static MeatballzProcessesFragment newInstance(Bundle extras) {
        MeatballzProcessesFragment fragment = new MeatballzProcessesFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @OnClick
    public void onHostsClicked(View caller) {
        // The button's selected flag flips on every click, so it alternates with each toggle event
        // sent.
        bus.post(new ToggleHostsFragmentEvent(caller));
        caller.setSelected(!caller.isSelected());
    }

    @OnClick
    public void onGroupByClicked(View caller) {
        bus.post(new ToggleGroupByFragmentEvent(caller));
        caller.setSelected(!caller.isSelected());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first: bus, mbDAO and gson are null until this call, and onResume
        // and the data requests depend on them.
        NewRelicApplication.getInstance().inject(this);
        NewRelic.setInteractionName("Infrastructure Process View");
        // The fragment is rebuilt on configuration change, so state survives only through
        // onSaveInstanceState and Icepick.
        setRetainInstance(false);

        // Defaults are set only on a fresh start. After recreation these fields are restored by
        // Icepick in onViewCreated, which runs after this method.
        if(savedInstanceState == null) {
            idsToShow = new ArrayList<>();
            sortAttribute = "cpuPercent";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meatballz_process, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed. Subscribers marked sticky get the last posted result on
        // registering, so replies that arrived while paused are still delivered.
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
        // Restore before the branches below, which decide between reusing tableData and
        // eventCounts and fetching them again.
        Icepick.restoreInstanceState(this, savedInstanceState);

        chart1.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3004), 3004);
        chart2.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3005), 3005);
        chart3.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3006), 3006);
        chart4.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3007), 3007);
        chart5.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3008), 3008);

        // The host activity must implement MeatballzFilterProvider or this cast throws. It must be
        // set before getTableData, which reads host, filters, group-by and time range from it.
        listener = (MeatballzFilterProvider) getActivity();
        if (savedInstanceState == null) {

            //create display list of table items for new table
            tableFilterItems = new ArrayList<>();

            // Fresh start: tableFilterItems is created just above so the query gets an empty
            // filter list rather than null.
            getTableData();
            getEventData();
        } else {
            // If we already have table data, reuse it
            if (tableData != null) {
                setupTable();
            } else {
                getTableData();
            }

            //Redraw the view where events counts are shown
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


    /**
     * Clears all the charts and their buttons, then hides the progress bar.
     */
    @Override
    void showEmptyCharts() {
        chart1.setData(null);
        chart2.setData(null);
        chart3.setData(null);
        chart4.setData(null);
        chart5.setData(null);

        // Only the view changes are posted to the UI thread. The progress bar is hidden after the
        // charts and button rows are cleared.
        getActivity().runOnUiThread(() -> {
            chart1.invalidate();
            chart2.invalidate();
            chart3.invalidate();
            chart4.invalidate();
            chart5.invalidate();

            buttons1.removeAllViews();
            buttons2.removeAllViews();
            buttons3.removeAllViews();
            buttons4.removeAllViews();
            buttons5.removeAllViews();

            //When this stuff is done, hide progress bar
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

    /**
     * Requests the process charts for the ids in idsToShow.
     */
    @Override
    void getChartData() {

        // Shown before the request. fillCharts hides it again once the data arrives.
        bus.post(new ShowProgressEvent());

        //get the filters for the query
        mbDAO.getProcessCharts(MeatballzQueryMaker.getProcessesTabQuery(tabName,
                sortAttribute,
                tableFilterItems,
                listener.getSavedHost(),
                listener.getSavedFilters(),
                listener.getGroupBy(),
                listener.getCurrentTimeDuration(),
                idsToShow));
    }

    /**
     * Get the ids and process names for the table.
     */
    @Override
    void getTableData() {
        // Unlike the chart query, the table query carries the sort direction. It does not take
        // idsToShow, since it chooses which ids exist.
        mbDAO.getProcessIdsAndNames(MeatballzQueryMaker.getProcessesIdNames(isReverseSort, sortAttribute,
                tableFilterItems,
                listener.getSavedHost(),
                listener.getSavedFilters(),
                listener.getGroupBy(),
                listener.getCurrentTimeDuration()));
    }

    /**
     * Runs on the main thread because it draws the events view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventCountRetrieved(MeatballzEventsCountRetrievedEvent event) {
        // Mark this sticky event as handled, otherwise the evenbus will redeliver it on fragment reconfiguration
        bus.removeStickyEvent(event);

        MeatballzEventsCountResponse eventCountResponse = event.getBody();
        if (eventCountResponse != null && eventCountResponse.getFacets() != null) {
            eventCounts = new ArrayList<>(eventCountResponse.getFacets());
            eventsView.drawEventsMap(eventCounts, getView());
        }
    }

    /**
     * Runs on a background thread. fillCharts builds the chart data here and posts only
     * invalidation and button filling to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onChartDataRetrieved(MeatballzChartDataRetrieved event) {
        chartResponse = event.getBody();
        bus.removeStickyEvent(event);

        fillCharts();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onIdsRetrieved(MeatballzProcessIdsRetrievedEvent event) {
        // The id response goes to the superclass, or null when the event is null.
        bus.removeStickyEvent(event);

        //let super class know of this.
        idsRetrived(event != null ? event.getIdResponse() : null);
    }

    /**
     * Click on top row of the table, or click on the filterItems, etc.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTableItemClicked(TableItemClickedEvent event) {
        // Table item was clicked
        MeatballzTableItem filterItem = event.getFilterItem();
        // Toggles a row's visibility: a shown key is removed, and a hidden key is added and its
        // chart button made visible again.
        if("visibility".equals(filterItem.getAttribute())) {
            //if we clicked on hide/unhide
            MBChartButton button = namesMap.get(filterItem.getKey());
            if(idsToShow.contains(filterItem.getKey())) {
                idsToShow.remove(filterItem.getKey());
            }
            else {
                idsToShow.add(filterItem.getKey());
                button.setVisible(true);
            }

            setupTable();
        }
        else if("header".equals(filterItem.getKey()) && getIsSortable(filterItem.getFunction())) {
            // If it looks like a header, and it's a column we can sort by,
            // try to sort
            if(filterItem.getAttribute().equals(sortAttribute)) {
                // If the attribute we came in with is the one that we're sorting
                // by, just reverse it
                isReverseSort = !isReverseSort;
            }
            else {
                // Reset, lets start sorting from our new attribute
                isReverseSort = false;
            }
            // Assigned only after the comparison above, so clicking the current sort column
            // reverses the direction instead of resetting it. Shown ids are cleared because the
            // new order picks a new set.
            sortAttribute = filterItem.getAttribute();
            idsToShow.clear();
            getTableData();
            getEventData();
        } else if ("header".equals(filterItem.getKey()) && !getIsSortable(filterItem.getAttribute())) {
            //show a warning to user
            Snackbar.make(coordinatorLayout, R.string.not_sortable, Snackbar.LENGTH_SHORT).show();
        } else {
            //if we came here, we added a filterItem to our list, and want to update, so just empty whatever is being shown
            //and load a new table
            idsToShow.clear();
            // Filters only accumulate here. The same item clicked twice is appended twice.
            tableFilterItems.add(filterItem);

            //update the filter items view and request new table data
            updateSubfiltersView();

            getTableData();
            getEventData();
        }
    }

    /**
     * Requests new table and event data when the charts need to be updated.
     *
     * @param event the event we receive from the dispatcher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateChartsEvent(UpdateMeatballzChartsEvent event) {

        //update indicator will appear, as well, we'll make a request to get correct ids, then get new charts
        bus.post(new ShowProgressEvent());

        //clear all shown ids
        if(idsToShow == null) idsToShow = new ArrayList<>();
        // idsToShow is created if it is still null, so clear() cannot throw.
        idsToShow.clear();

        //start requesting events
        getTableData();
        getEventData();
    }

    /**
     * Set up every single chart with their relative
     * data and fill their respective buttons.
     */
    private void fillCharts() {

        // charts
        chart1.setData(MeatballzGraphUtils.fillSingleProcessChart(chartResponse, chart1, namesMap));
        // All five charts are built from the same response. Each call receives its own chart, set
        // up in onViewCreated with its own numeric code and colors.
        chart2.setData(MeatballzGraphUtils.fillSingleProcessChart(chartResponse, chart2, namesMap));
        chart3.setData(MeatballzGraphUtils.fillSingleProcessChart(chartResponse, chart3, namesMap));
        chart4.setData(MeatballzGraphUtils.fillSingleProcessChart(chartResponse, chart4, namesMap));
        chart5.setData(MeatballzGraphUtils.fillSingleProcessChart(chartResponse, chart5, namesMap));


        // Draw all of the charts on the UI thread
        final Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // charts
            chart1.invalidate();
            chart2.invalidate();
            chart3.invalidate();
            chart4.invalidate();
            chart5.invalidate();

            // and the below rows of buttons
            MeatballzGraphUtils.fillButtons(chart1, buttons1, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart2, buttons2, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart3, buttons3, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart4, buttons4, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart5, buttons5, chartButtonListener);

            //When this stuff is done, hide progress bar
            bus.postSticky(new HideProgressEvent());
        });
    }


    /**
     * The event count query uses only the saved host and time range. Filters, group-by and sort do
     * not affect it.
     */
    void getEventData() {
        //Make event query
        mbDAO.getEventCount(MeatballzQueryMaker.getEventsCountQuery(listener.getSavedHost(), listener.getCurrentTimeDuration(), null));
    }

}
