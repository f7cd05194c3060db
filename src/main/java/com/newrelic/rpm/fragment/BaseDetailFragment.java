/*
 * Base fragment for a detail screen, holding the injected helpers, the bound views and the chosen
 * time, which Icepick saves and restores. onCreate restores the saved state and, only on a first
 * creation, reads the incident flags from the arguments. onViewCreated picks the time, labels the
 * time button and wires pull-to-refresh, the time list and the back arrow. A new time is announced
 * by posting NRTimeSelectedEvent on the bus, and the fragment is registered on the bus only
 * between onResume and onPause. The three drawFullGraphMP overloads fill a card's chart and add
 * one button per series, and each button shows or hides its series and redraws from mV3MetricMap,
 * mGraphMap or the CDS response.
 */
package com.newrelic.rpm.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.TimeAdapter;
import com.newrelic.rpm.event.cds.NRTimeSelectedEvent;
import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.MPButtonTag;
import com.newrelic.rpm.model.interfaces.MetricHolder;
import com.newrelic.rpm.model.graphing.NRMetricHolder;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.MPCardCreator;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.bundler.TimeBundler;
import com.newrelic.rpm.util.graph.MPChartUtils;
import com.newrelic.rpm.view.charting.NRLineChart;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindDrawable;
import butterknife.BindView;
import icepick.Icepick;
import icepick.State;

/**
 * Written from its subclasses (MPAppDetailFragment, MPBrowserDetailFragment) and its generated
 * pieces (injector, view binding, Icepick state, lambdas): a product's detail screen with its
 * toolbar, pull-to-refresh, time button and time list, and the metric cards' charts and series
 * buttons.
 */
public class BaseDetailFragment extends Fragment {

    @Inject
    Gson mGson;
    @Inject
    GlobalPreferences mPrefs;
    @Inject
    MPCardCreator mMPCardCreator;
    @Inject
    EventBus bus;
    @Inject
    TimeAdapter timeAdapter;

    @BindView(R.id.detail_color_strip)
    View mProductColorStrip;
    @BindView(R.id.detail_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time_button)
    Button timepickerText;
    @BindDrawable(R.drawable.inactive_circle)
    Drawable inactiveCircle;

    /**
     * Saved and restored through TimeBundler. It is null on a first creation until onViewCreated
     * fills it.
     */
    @State(TimeBundler.class)
    NRTime time;
    @State
    boolean isFromIncident;
    /**
     * Set by setNewTime to the current time at the moment a time is applied, not to the end of the
     * chosen window.
     */
    @State
    String endTime;
    /**
     * Also marks whether setNewTime has run. When it is restored non-null, onViewCreated only
     * relabels the button and does not work out the window again.
     */
    @State
    String lastSelectedTime;

    boolean isLink;
    String mTitle;
    /**
     * Kept so that the selection callback can dismiss the dialog. Each showTimeList replaces it.
     */
    AlertDialog alertFrag;

    /**
     * Keyed by GraphName.name() and read by the buttons of the list-based cards; this class only
     * reads it.
     */
    HashMap<String, List<NRMetricHolder>> mGraphMap = new HashMap<>();
    /**
     * Passed whole to MPChartUtils.updateChartData when a map-based card's button is toggled.
     */
    HashMap<String, HashMap<String, ? extends MetricHolder>> mV3MetricMap = new HashMap<>();

    /** Series buttons of the cards drawn from a metric map. */
    private final View.OnClickListener v3ButtonListener = BaseDetailFragment$$Lambda$1.lambdaFactory$(this);
    /** Series buttons of the cards drawn from a metric list. */
    private final View.OnClickListener oldButtonListener = BaseDetailFragment$$Lambda$2.lambdaFactory$(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the fields marked State before the arguments are read, so a restored
        // isFromIncident is not overwritten.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // On a first creation only. The flag becomes true if either argument key is true, and
        // false when both are absent.
        if (savedInstanceState == null && getArguments() != null) {
            isFromIncident = getArguments().getBoolean("is_from_notification", false)
                    || getArguments().getBoolean("extras_is_hawthorne_incident", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The injected members are set by the subclass's onCreate, after this class's.
        if (time == null) {
            // On a first creation, falls back to the last time kept in the preferences.
            time = mPrefs.getLastNRTime();
        }
        if (lastSelectedTime == null) {
            // Works out lastSelectedTime and endTime and writes them to the preferences; if time
            // is still null, setNewTime returns without doing anything.
            setNewTime(time);
        } else {
            // Restored state already holds the window and end time, so only the label is set
            // again.
            timepickerText.setText(time.getLabel());
        }
        swipeRefreshLayout.setOnRefreshListener(BaseDetailFragment$$Lambda$3.lambdaFactory$(this));
        timepickerText.setOnClickListener(BaseDetailFragment$$Lambda$4.lambdaFactory$(this));
        toolbar.setNavigationOnClickListener(BaseDetailFragment$$Lambda$5.lambdaFactory$(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber is registered twice, so the check stops a second
        // register when onResume runs again.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so events posted while the fragment is paused are not delivered to
        // it.
        bus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * The time's window (as the requests' duration) and its end, and the time button's label.
     */
    protected void setNewTime(NRTime newTime) {
        if (newTime == null) {
            return;
        }
        // The window ends at newTime.getStartTime() and begins getDuration() before it. For
        // example, a start time of 10,000,000 with a duration of 1,800,000 gives the window
        // 8,200,000 to 10,000,000.
        lastSelectedTime = NRDateUtils.getDuration(getActivity(), newTime.getStartTime() - newTime.getDuration(), newTime.getStartTime());
        // Taken from the clock now, independent of the NRTime.
        endTime = NRDateUtils.getCurrentTimeAsEndTime();
        // The window and the label are both written to the preferences along with the fields.
        mPrefs.setTimeScope(lastSelectedTime);
        mPrefs.setLastSelectedTimeButtonLabel(newTime.getLabel());
        // The button may not be bound yet when this runs, so the label is set only once the view
        // exists.
        if (timepickerText != null) {
            timepickerText.setText(newTime.getLabel());
        }
    }

    /**
     * The toolbar shows the product's name, and the time button the chosen time.
     */
    protected void updateLayout() {
        toolbar.setTitle(mTitle);
        if (time != null) {
            timepickerText.setText(time.getLabel());
        }
    }

    /**
     * The time list; a chosen time is posted as an NRTimeSelectedEvent.
     */
    void showTimeList() {
        // A new dialog is built on every call, using the injected adapter for its rows.
        alertFrag = new AlertDialog.Builder(getActivity())
                .setAdapter(timeAdapter, BaseDetailFragment$$Lambda$7.lambdaFactory$(this))
                .create();
        alertFrag.show();
    }

    private static NRLineChart chartOf(View card) {
        return (NRLineChart) card.findViewById(R.id.card_chart);
    }

    private static FlowLayout buttonsOf(View card) {
        return (FlowLayout) card.findViewById(R.id.graph_button_parent);
    }

    public void drawFullGraphMP(GraphName graphName, View card, HashMap<String, ? extends MetricHolder> values) {
        // A null card or null values makes the call do nothing, and the same holds for the other
        // two overloads.
        if (card == null || values == null) {
            return;
        }
        NRLineChart chart = chartOf(card);
        // Unlike the list overload, this one also passes mPrefs to fillGraph.
        MPChartUtils.fillGraph(chart, graphName, values, getActivity(), mPrefs);
        MPChartUtils.addButtons(graphName, buttonsOf(card), values, v3ButtonListener);
    }

    public void drawFullGraphMP(GraphName graphName, View card, List<NRMetricHolder> values) {
        if (card == null || values == null) {
            return;
        }
        MPChartUtils.fillGraph(chartOf(card), graphName, values, getActivity());
        MPChartUtils.addButtons(graphName, buttonsOf(card), values, oldButtonListener);
    }

    public void drawFullGraphMP(GraphName graphName, View card, CdsResponse response) {
        if (card == null || response == null) {
            return;
        }
        NRLineChart chart = chartOf(card);
        MPChartUtils.fillChart(chart, graphName, response, getActivity(), mPrefs);
        // The buttons are built from the chart itself, and the listener keeps this response and
        // graph name to redraw from later.
        MPChartUtils.addButtons(graphName, buttonsOf(card), chart, BaseDetailFragment$$Lambda$6.lambdaFactory$(this, chart, response, graphName));
    }

    /** Shows or hides the series of a button; the other buttons of its card stay as they are. */
    private static boolean toggle(View button) {
        // A card with only one series button refuses the toggle, so that its last series cannot be
        // hidden.
        if (((ViewGroup) button.getParent()).getChildCount() < 2) {
            return false;
        }
        MPButtonTag tag = (MPButtonTag) button.getTag();
        // Flips the tag's visibility and shows it through the alpha: 1 when visible and 0.5 when
        // hidden.
        tag.setShouldBeVisible(!tag.shouldBeVisible());
        button.setAlpha(tag.shouldBeVisible() ? 1f : 0.5f);
        return true;
    }

    private static NRLineChart chartOfButton(View button) {
        // Assumes the button sits inside the flow layout and that the flow layout's parent
        // contains the chart.
        return chartOf((View) button.getParent().getParent());
    }

    final void _lambda$new$0(View view) {
        if (toggle(view)) {
            NRLineChart chart = chartOfButton(view);
            // Gets the button row so the update can read every button's state, not just the one
            // that was tapped.
            MPChartUtils.updateChartData(((MPButtonTag) view.getTag()).getGraphname(), (ViewGroup) view.getParent(), chart, mV3MetricMap);
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }

    final void _lambda$new$1(View view) {
        if (toggle(view)) {
            NRLineChart chart = chartOfButton(view);
            GraphName graphName = ((MPButtonTag) view.getTag()).getGraphname();
            // If no entry exists under graphName.name(), get returns null and that null is passed
            // to the update.
            MPChartUtils.updateOldMetricChartData(graphName, (ViewGroup) view.getParent(), chart, mGraphMap.get(graphName.name()));
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }

    /** Pulling to refresh asks for the chosen time again. */
    final void _lambda$onViewCreated$2() {
        // Posts the current time again as it is; this method does not work out endTime again.
        bus.post(new NRTimeSelectedEvent(time));
    }

    final void _lambda$onViewCreated$3(View view) {
        showTimeList();
    }

    final void _lambda$onViewCreated$4(View view) {
        getActivity().onBackPressed();
    }

    final void _lambda$drawFullGraphMP$5(NRLineChart chart, CdsResponse response, GraphName graphName, View view) {
        if (toggle(view)) {
            // Rebuilds the series from the saved CDS response and the chart's own buttons.
            MPChartUtils.updateCdsChartData(getActivity(), response, graphName, chart.getButtons(), chart);
            chart.invalidate();
        }
    }

    final void _lambda$showTimeList$6(DialogInterface dialogInterface, int n) {
        // The previous time is cleared before it is replaced, so the adapter marks only one item
        // as selected. This relies on time being non-null, which onViewCreated sets up.
        time.setSelected(false);
        time = timeAdapter.getItem(n);
        time.setSelected(true);
        timepickerText.setText(time.getLabel());
        // Only the label and time change here; handling the posted event is what starts the new
        // requests.
        bus.post(new NRTimeSelectedEvent(time));
        alertFrag.dismiss();
    }
}
