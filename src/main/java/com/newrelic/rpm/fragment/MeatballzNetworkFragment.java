/*
 * Shows network metrics as eight line charts, each with its own row of legend buttons, next to a
 * table and an events view it shares with BaseMeatballzTableFragment. All data arrives through
 * EventBus. getTableData asks the DAO for network IDs and names sorted by sortAttribute, and the
 * resulting ids event is passed to idsRetrived. getChartData queries the series for the IDs in
 * idsToShow, and the charts response is drawn by fillCharts. getEventData fetches event counts,
 * which eventsView draws. Every query reads host, filters, group-by and time range from the
 * hosting activity. Handlers run only between onResume and onPause, and each sticky event is
 * removed once it has been handled.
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
import com.newrelic.rpm.event.meatballz.MeatballzNetworkIdsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.TableItemClickedEvent;
import com.newrelic.rpm.event.meatballz.ToggleGroupByFragmentEvent;
import com.newrelic.rpm.event.meatballz.ToggleHostsFragmentEvent;
import com.newrelic.rpm.event.meatballz.UpdateMeatballzChartsEvent;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;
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

public class MeatballzNetworkFragment extends BaseMeatballzTableFragment {
    public static final String TAG = MeatballzNetworkFragment.class.getSimpleName();
    /**
     * Passed as the tab name to the chart query builder.
     */
    public static final String tabName = "NetworkSample";

    /**
     * These are null until onCreate injects them, so nothing that uses them may run before
     * onCreate.
     */
    @Inject
    MeatballzDAO mbDAO;
    @Inject
    EventBus bus;
    @Inject
    Gson gson;

    /**
     * The views are bound in onCreateView and are valid only after it.
     */
    @BindView(R.id.cl_meatballz_network) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.chart1)               NRLineChart chart1;
    @BindView(R.id.chart2)               NRLineChart chart2;
    @BindView(R.id.chart3)               NRLineChart chart3;
    @BindView(R.id.chart4)               NRLineChart chart4;
    @BindView(R.id.chart5)               NRLineChart chart5;
    @BindView(R.id.chart6)               NRLineChart chart6;
    @BindView(R.id.chart7)               NRLineChart chart7;
    @BindView(R.id.chart8)               NRLineChart chart8;
    /**
     * buttonsN holds the legend buttons for chartN. fillButtons fills each row from its matching
     * chart.
     */
    @BindView(R.id.buttons1)             FlowLayout buttons1;
    @BindView(R.id.buttons2)             FlowLayout buttons2;
    @BindView(R.id.buttons3)             FlowLayout buttons3;
    @BindView(R.id.buttons4)             FlowLayout buttons4;
    @BindView(R.id.buttons5)             FlowLayout buttons5;
    @BindView(R.id.buttons6)             FlowLayout buttons6;
    @BindView(R.id.buttons7)             FlowLayout buttons7;
    @BindView(R.id.buttons8)             FlowLayout buttons8;
    /**
     * Holds the latest chart response. Each onChartDataRetrieved replaces it, and fillCharts reads
     * it.
     */
    MeatballzChartResponse chartResponse;
    /**
     * Holds the hosting activity, cast in onViewCreated, so the activity must implement
     * MeatballzFilterProvider. It supplies the host, filters, group-by and time range to every
     * query.
     */
    MeatballzFilterProvider listener;

    public static MeatballzNetworkFragment newInstance(Bundle args) {
        MeatballzNetworkFragment frag = new MeatballzNetworkFragment();
        frag.setArguments(args);

        return frag;
    }

    /**
     * The toggle event is posted before the view's selected state flips. The flip only changes how
     * this view looks.
     */
    @OnClick public void onHostsClicked(View view) {
        bus.post(new ToggleHostsFragmentEvent(view));
        view.setSelected(!view.isSelected());
    }

    @OnClick public void onGroupByClicked(View view) {
        bus.post(new ToggleGroupByFragmentEvent(view));
        view.setSelected(!view.isSelected());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onResume registers the fragment on the bus.
        NewRelicApplication.getInstance().inject(this);
        NewRelic.setInteractionName("Infrastructure Network View");
        // With retain off, the fragment is re-created on configuration changes, so its state has
        // to go through the saved Bundle.
        setRetainInstance(false);
        // Defaults are set only when there is no saved state. The table starts out sorted by
        // transmitBytesPerSecond.
        if (savedInstanceState == null) {
            idsToShow = new ArrayList<>();
            sortAttribute = "transmitBytesPerSecond";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meatballz_network, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering delivers any sticky response that was posted while the fragment was paused,
        // which is why each sticky handler removes its event.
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
        // State is restored before the checks below decide whether tableData and eventCounts can
        // be reused or must be fetched again.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Each chart gets its own fixed id. The id is used both to look up the chart's colors and
        // to set its attributes, so the two must always match.
        chart1.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3013), 3013);
        chart2.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3014), 3014);
        chart3.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3015), 3015);
        chart4.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3016), 3016);
        chart5.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3009), 3009);
        chart6.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3010), 3010);
        chart7.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3011), 3011);
        chart8.setChartAttributes("line", MeatballzGraphUtils.getColorsForChart(getActivity(), 3012), 3012);

        listener = (MeatballzFilterProvider) getActivity();

        // On a fresh start the filter list begins empty and both queries run. After a re-creation,
        // restored data is redrawn and only what is missing is fetched.
        if (savedInstanceState == null) {
            tableFilterItems = new ArrayList<>();

            getTableData();
            getEventData();
        } else {
            if (tableData != null)
                setupTable();
            else
                getTableData();

            if (eventCounts != null)
                eventsView.drawEventsMap(eventCounts, getView());
            else
                getEventData();
        }

        // Runs on both paths so that the filter count, buttons and subfilters always match the
        // current state.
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
        getActivity().runOnUiThread(() -> {
            chart1.invalidate();
            chart2.invalidate();
            chart3.invalidate();
            chart4.invalidate();
            chart5.invalidate();
            chart6.invalidate();
            chart7.invalidate();
            chart8.invalidate();

            buttons1.removeAllViews();
            buttons2.removeAllViews();
            buttons3.removeAllViews();
            buttons4.removeAllViews();
            buttons5.removeAllViews();
            buttons6.removeAllViews();
            buttons7.removeAllViews();
            buttons8.removeAllViews();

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
        MeatballzQuery query = MeatballzQueryMaker.getNetworkChartsQuery(tabName, sortAttribute, tableFilterItems,
                listener.getSavedHost(), listener.getSavedFilters(), listener.getGroupBy(), listener.getCurrentTimeDuration(), idsToShow);

        mbDAO.getProcessCharts(query);
    }

    @Override
    void getTableData() {
        // The IDs query uses the sort direction and the table filters, but not idsToShow. The
        // chart query uses idsToShow to pick which series to plot.
        MeatballzQuery subquery = MeatballzQueryMaker.getNetworkIdNames(isReverseSort, sortAttribute, tableFilterItems,
                listener.getSavedHost(), listener.getSavedFilters(), listener.getGroupBy(), listener.getCurrentTimeDuration());

        mbDAO.getNetworkIdsAndNames(subquery);
    }

    /**
     * Runs on the main thread because it draws views. If the response or its facets are null, the
     * previous eventCounts and drawing are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventCountRetrieved(MeatballzEventsCountRetrievedEvent event) {
        bus.removeStickyEvent(event);
        MeatballzEventsCountResponse resp = event.getBody();
        if (resp != null && resp.getFacets() != null) {
            eventCounts = new ArrayList<>(resp.getFacets());
            eventsView.drawEventsMap(eventCounts, getView());
        }
    }

    /**
     * ASYNC runs this off the main thread, so fillCharts builds the chart data in the background
     * and posts the redraw to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onChartDataRetrieved(MeatballzChartDataRetrieved event) {
        chartResponse = event.getBody();
        bus.removeStickyEvent(event);

        fillCharts();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onIdsRetrieved(MeatballzNetworkIdsRetrievedEvent event) {
        bus.removeStickyEvent(event);
        // A null event passes null through to idsRetrived instead of throwing.
        idsRetrived(event != null ? event.getBody() : null);
    }

    /**
     * There are four cases. A visibility item toggles that ID's series. A sortable header changes
     * the sort and refetches. A header that can't be sorted shows a message. Any other item is
     * added as a filter and the table is queried again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTableItemClicked(TableItemClickedEvent event) {
        // Toggle chart
        MeatballzTableItem filterItem = event.getFilterItem();

        if ("visibility".equals(filterItem.getAttribute())) {
            MBChartButton button = namesMap.get(filterItem.getKey());

            // When an ID is added, its legend button is made visible again. When it is removed,
            // the button is left as it is. setupTable then redraws the table.
            if (idsToShow.contains(filterItem.getKey())) {
                idsToShow.remove(filterItem.getKey());
            } else {
                idsToShow.add(filterItem.getKey());
                button.setVisible(true);
            }
            setupTable();
        // Check if sortable
        } else if ("header".equals(filterItem.getKey()) && getIsSortable(filterItem.getFunction())) {
            // Clicking the current sort column flips the direction, and a new column starts
            // non-reversed. Example: sorted by A, not reversed. Clicking A sets reverse to true.
            // Clicking B then sets reverse to false and makes B the sort column.
            if (filterItem.getAttribute().equals(sortAttribute))
                isReverseSort = !isReverseSort;
            else
                isReverseSort = false;

            sortAttribute = filterItem.getAttribute();
            // clear all the ones being displayed
            idsToShow.clear();
            getTableData();
            getEventData();
        } else if ("header".equals(filterItem.getKey()) && !getIsSortable(filterItem.getFunction())) {
            // Let the user know that this item is not sortable
            Snackbar.make(coordinatorLayout, R.string.not_sortable, Snackbar.LENGTH_SHORT).show();
        } else {
            // Start new query using query item
            idsToShow.clear();
            // Filters build up one after another, so each click narrows the next IDs query
            // further.
            tableFilterItems.add(filterItem);

            updateSubfiltersView();
            getTableData();
            getEventData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateChartsEvent(UpdateMeatballzChartsEvent event) {
        bus.post(new ShowProgressEvent());
        // Guards against a refresh request that arrives before idsToShow has been set.
        if (idsToShow == null)
            idsToShow = new ArrayList<>();
        idsToShow.clear();
        getTableData();
        getEventData();
    }

    /**
     * All eight charts read the same response. Each one picks its own series through the
     * attributes set in onViewCreated, and namesMap supplies the series names.
     */
    private void fillCharts() {
        chart1.setData(MeatballzGraphUtils.fillSingleNetworkChart(chartResponse, chart1, namesMap));
        chart2.setData(MeatballzGraphUtils.fillSingleNetworkChart(chartResponse, chart2, namesMap));
        chart3.setData(MeatballzGraphUtils.fillSingleNetworkChart(chartResponse, chart3, namesMap));
        chart4.setData(MeatballzGraphUtils.fillSingleNetworkChart(chartResponse, chart4, namesMap));
        chart5.setData(MeatballzGraphUtils.fillSingleNetworkChart(chartResponse, chart5, namesMap));
        chart6.setData(MeatballzGraphUtils.fillSingleNetworkChart(chartResponse, chart6, namesMap));
        chart7.setData(MeatballzGraphUtils.fillSingleNetworkChart(chartResponse, chart7, namesMap));
        chart8.setData(MeatballzGraphUtils.fillSingleNetworkChart(chartResponse, chart8, namesMap));

        final Activity activity = getActivity();
        // Once the fragment is detached, the data stays set but nothing is redrawn and progress is
        // not hidden.
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            chart1.invalidate();
            chart2.invalidate();
            chart3.invalidate();
            chart4.invalidate();
            chart5.invalidate();
            chart6.invalidate();
            chart7.invalidate();
            chart8.invalidate();

            MeatballzGraphUtils.fillButtons(chart1, buttons1, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart2, buttons2, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart3, buttons3, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart4, buttons4, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart5, buttons5, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart6, buttons6, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart7, buttons7, chartButtonListener);
            MeatballzGraphUtils.fillButtons(chart8, buttons8, chartButtonListener);

            // A sticky post stays on the bus, so a subscriber that registers after this still
            // receives it.
            bus.postSticky(new HideProgressEvent());
        });
    }

    void getEventData() {
        // The events count depends only on the host and time range. The table filters and sort
        // don't change it.
        MeatballzQuery eventsCountQuery = MeatballzQueryMaker.getEventsCountQuery(listener.getSavedHost(), listener.getCurrentTimeDuration(), null);
        mbDAO.getEventCount(eventsCountQuery);
    }
}
