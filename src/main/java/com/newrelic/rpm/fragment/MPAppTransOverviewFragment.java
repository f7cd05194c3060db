/*
 * Shows response-time and throughput charts for an application's transactions as cards, requesting
 * data through ApplicationDAO and drawing it when results arrive on the event bus. onCreate reads
 * the app id, the name and the transaction list from the arguments and picks the first
 * transaction's metric guid. loadGraphs issues two chart requests. Their replies come back as
 * TransMetricsRetrievedEvent, are stored in mMetricsMap under the graph name, and then build or
 * refill the matching card. A newly selected time or a new transaction list shows the spinner and
 * calls loadGraphs again, and the legend buttons on each card toggle series visibility using the
 * same map.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.ApplicationDAO;
import com.newrelic.rpm.event.cds.NRTimeSelectedEvent;
import com.newrelic.rpm.event.core.TransListRetrievedEvent;
import com.newrelic.rpm.event.core.graphing.TransMetricsRetrievedEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.core.AppTransModel;
import com.newrelic.rpm.model.core.TransTransaction;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.MPButtonTag;
import com.newrelic.rpm.model.interfaces.MetricHolder;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.graph.MPChartUtils;
import com.newrelic.rpm.view.charting.NRLineChart;

import icepick.State;

import java.util.HashMap;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MPAppTransOverviewFragment extends BaseAppTransFragment {

    public static final String TAG = MPAppTransOverviewFragment.class.getName();
    private long mAppId;
    private String mAppName;
    private AppTransModel mTransModel;
    @State
    String mCurrentSelectedMetricGuid;

    /**
     * Keyed by GraphName.name(); each entry is the latest non-empty metric map for that chart, and
     * the button listener passes the whole map when it rebuilds a chart.
     */
    protected HashMap<String, HashMap<String, ? extends MetricHolder>> mMetricsMap;

    @Inject
    ApplicationDAO mAppDAO;

    @BindView(R.id.apptrans_card_parent)
    LinearLayout mCardParent;
    @BindView(R.id.apptrans_graph_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.apptrans_detail_empty_image)
    ImageView mEmptyView;
    @BindView(R.id.apptrans_detail_progress_spinner)
    View mSpinner;


    /**
     * onCreate reads the arguments, so extras must carry extras_app_id and app_name_key, and may
     * carry translist_key.
     */
    public static MPAppTransOverviewFragment newInstance(Bundle extras) {
        MPAppTransOverviewFragment f = new MPAppTransOverviewFragment();
        f.setArguments(extras);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.startInteraction(getClass().getSimpleName());

        // Injection must come before loadGraphs and the refresh methods, which dereference mAppDAO
        // and the card creator.
        NewRelicApplication.getInstance().inject(this);

        mMetricsMap = new HashMap<>();

        // getArguments must be non-null here; a missing extras_app_id reads as 0.
        mAppId = getArguments().getLong("extras_app_id");
        mAppName = getArguments().getString("app_name_key");
        mTransModel = (AppTransModel) getArguments().getParcelable("translist_key");
        if (mTransModel != null) {
            // Only the first transaction is used, so an empty list throws here. When that
            // transaction has no guid, its numeric metric id converted to a string is used
            // instead, e.g. id 42 becomes "42".
            mCurrentSelectedMetricGuid = ((TransTransaction) mTransModel.getTransactions().get(0)).getMetric_guid();
            if (mCurrentSelectedMetricGuid == null){
                mCurrentSelectedMetricGuid = String.valueOf(((TransTransaction) mTransModel.getTransactions().get(0)).getMetric_id());
            }
        }
        // A retained instance is not recreated on configuration changes, so mMetricsMap and the
        // loaded model survive them.
        setRetainInstance(true);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_apptrans_overview, container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NewRelicApplication application =  (NewRelicApplication) getActivity().getApplication();
        Tracker tracker = application.getTracker(TrackerName.RPM_TRACKER);
        tracker.setScreenName("application transactions overview screen");
        // Sends one Google Analytics screen hit each time the view is created.
        tracker.send(new HitBuilders.AppViewBuilder().build());

    }

    /**
     * The null check covers calls made before ButterKnife has bound mSpinner.
     */
    private void hideSpinner() {
        if (mSpinner != null) {
            mSpinner.setVisibility(View.GONE);
        }
    }

    private void showSpinner() {
        if (mSpinner != null) {
            mSpinner.setVisibility(View.VISIBLE);
        }
    }

    private void loadGraphs() {

        // Both requests use the same window, from lastSelectedTime to the current end time.
        // Nothing is returned here; the charts fill when TransMetricsRetrievedEvent arrives.
        mAppDAO.getTransactionOverviewResponseChartForAppId(mAppId, mAppName, lastSelectedTime, NRDateUtils.getCurrentTimeAsEndTime());
        mAppDAO.getTransactionOverviewThroughputChartForAppId(mAppId, mAppName, lastSelectedTime, NRDateUtils.getCurrentTimeAsEndTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TransMetricsRetrievedEvent event) {
        String value = event.getValue();
        // The event's value tells which request it answers: time_percentage feeds the response
        // chart and overview_throughput the throughput chart. A null or empty metric map, or any
        // other value, falls to the last branch. An empty reply for either chart therefore shows
        // the empty image even when the other chart already has data. value must be non-null.
        if (value.equals("time_percentage") &&
                event.getMetricMap() != null && event.getMetricMap().size() > 0) {
            mMetricsMap.put(GraphName.APPTRANS_RESPONSE.name(), event.getMetricMap());
            if (mMetricsMap.get(GraphName.APPTRANS_RESPONSE.name()) == null && mMetricsMap.get(GraphName.APPTRANS_THROUGHPUT.name()) == null) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                refreshMPResponseGraph(event);
            }
        } else if (value.equals("overview_throughput") &&
                event.getMetricMap() != null && event.getMetricMap().size() > 0) {
            mMetricsMap.put(GraphName.APPTRANS_THROUGHPUT.name(), event.getMetricMap());
            if (mMetricsMap.get(GraphName.APPTRANS_RESPONSE.name()) == null && mMetricsMap.get(GraphName.APPTRANS_THROUGHPUT.name()) == null) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                refreshMPThroughputGraph(event);
            }
        } else {
            hideSpinner();
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onNewTimeSelected(NRTimeSelectedEvent event) {
        time = event.getTime();
        // The spinner shows until a refresh method or the empty branch of the metrics handler
        // hides it.
        showSpinner();
        setNewTime(time);
        loadGraphs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TransListRetrievedEvent event) {
        // Replaces the app, the name and the transaction list with the event's and reselects the
        // first transaction's guid, falling back to the id as onCreate does, then reloads. An
        // empty transaction list throws at get(0).
        showSpinner();
        mTransModel = event.getAppTransModel();
        mAppId = event.getAppId();
        mAppName = event.getAppName();
        mCurrentSelectedMetricGuid = ((TransTransaction) mTransModel.getTransactions().get(0)).getMetric_guid();
        if (mCurrentSelectedMetricGuid == null){
            mCurrentSelectedMetricGuid = String.valueOf(((TransTransaction) mTransModel.getTransactions().get(0)).getMetric_id());
        }
        loadGraphs();
    }

    protected void refreshMPResponseGraph(TransMetricsRetrievedEvent event) {
        try {
            // The card is found by its GraphName tag. The first reply creates and adds the card;
            // later replies refill its chart and buttons in place. This depends on
            // createAppTransCard tagging the card with that GraphName; otherwise every reply would
            // add another card.
            View existingCard = mCardParent.findViewWithTag(GraphName.APPTRANS_RESPONSE);
            if (existingCard == null) {
                View card = mMPCardCreator.createAppTransCard(GraphName.APPTRANS_RESPONSE, getString(R.string.response_time), lastSelectedTime, mMetricsMap.get(GraphName.APPTRANS_RESPONSE.name()), getActivity(), mPrefs);
                mCardParent.addView(card);
                MPChartUtils.addButtons(GraphName.APPTRANS_RESPONSE, (FlowLayout) card.findViewById(R.id.graph_button_parent), mMetricsMap.get(GraphName.APPTRANS_RESPONSE.name()), mpChartButtonListener);
            } else {
                //update already existing card with data
                MPChartUtils.fillGraph((NRLineChart) existingCard.findViewById(R.id.card_apptrans_chart), GraphName.APPTRANS_RESPONSE, mMetricsMap.get(GraphName.APPTRANS_RESPONSE.name()), getActivity(), mPrefs);
                MPChartUtils.addButtons(GraphName.APPTRANS_RESPONSE, (FlowLayout) existingCard.findViewById(R.id.graph_button_parent), mMetricsMap.get(GraphName.APPTRANS_RESPONSE.name()), mpChartButtonListener);
            }

        } catch (Exception e) {
            NRConfig.logExceptionWithCollector(e);
        }
        hideSpinner();
    }

    /**
     * Follows the same flow as refreshMPResponseGraph, using the throughput key and title. This
     * method is synchronized on the fragment while the response method is not.
     */
    protected synchronized void refreshMPThroughputGraph(TransMetricsRetrievedEvent event) {
        try {
            View existingCard = mCardParent.findViewWithTag(GraphName.APPTRANS_THROUGHPUT);
            if (existingCard == null) {
                View card = mMPCardCreator.createAppTransCard(GraphName.APPTRANS_THROUGHPUT, getString(R.string.throughput), lastSelectedTime, mMetricsMap.get(GraphName.APPTRANS_THROUGHPUT.name()), getActivity(), mPrefs);
                mCardParent.addView(card);
                MPChartUtils.addButtons(GraphName.APPTRANS_THROUGHPUT, (FlowLayout) card.findViewById(R.id.graph_button_parent), mMetricsMap.get(GraphName.APPTRANS_THROUGHPUT.name()), mpChartButtonListener);
            } else {
                //update already existing card with data
                MPChartUtils.fillGraph((NRLineChart) existingCard.findViewById(R.id.card_apptrans_chart), GraphName.APPTRANS_THROUGHPUT, mMetricsMap.get(GraphName.APPTRANS_THROUGHPUT.name()), getActivity(), mPrefs);
                MPChartUtils.addButtons(GraphName.APPTRANS_THROUGHPUT, (FlowLayout) existingCard.findViewById(R.id.graph_button_parent), mMetricsMap.get(GraphName.APPTRANS_THROUGHPUT.name()), mpChartButtonListener);
            }

        } catch (Exception e) {
            NRConfig.logExceptionWithCollector(e);
        }
        hideSpinner();
    }

    private View.OnClickListener mpChartButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MPButtonTag tag = (MPButtonTag)view.getTag();
            GraphName graphname = tag.getGraphname();
            // A click acts only when the button's row holds more than one button, so a chart with
            // a single series cannot be toggled off. Clicks on plugin graphs are ignored as well.
            if (((ViewGroup)view.getParent()).getChildCount() > 1 && graphname != GraphName.PLUGIN){
                // The chart is found through the button row's parent, so the card layout must keep
                // graph_button_parent and card_apptrans_chart under the same parent.
                BarLineChartBase chart = (BarLineChartBase) ((View)view.getParent().getParent()).findViewById(R.id.card_apptrans_chart);
                // Flips the tag's visibility flag: a hidden series dims its button to half alpha,
                // and a shown series restores full alpha.
                if (tag.shouldBeVisible()){
                    tag.setShouldBeVisible(false);
                    view.setAlpha(0.5f);
                } else {
                    tag.setShouldBeVisible(true);
                    view.setAlpha(1f);
                }
                // updateChartData rebuilds the chart from every button in the row and from
                // mMetricsMap. notifyDataSetChanged and invalidate then make the chart redraw with
                // the new data.
                MPChartUtils.updateChartData(graphname, (ViewGroup)view.getParent(), chart, mMetricsMap);
                chart.notifyDataSetChanged();
                chart.invalidate();
                view.invalidate();
            }
        }
    };
}
