/*
 * Shows a detail screen of metric cards for one browser app, chosen by the id passed in the
 * fragment arguments. onCreate injects the DAO and reads the id, and onStart asks the DAO for that
 * app's summary. The summary event rebuilds the cards and then requests five charts. Each chart
 * event caches its metric map and draws into the card tagged with the graph's name. A
 * time-selected event stores the new time and fetches the summary again. The id, lastSelectedTime,
 * endTime, mGraphMap and mV3MetricMap are shared across these calls, and all but the id come from
 * the base class.
 */
package com.newrelic.rpm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.Trace;
import com.newrelic.rpm.NRSettingsActivity;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.BrowserDAO;
import com.newrelic.rpm.event.cds.NRTimeSelectedEvent;
import com.newrelic.rpm.event.core.BrowserSummaryRetrievedEvent;
import com.newrelic.rpm.event.core.graphing.V3DetailMetricsRetrievedEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.core.BrowserModel;
import com.newrelic.rpm.model.core.BrowserSummary;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.util.NRViewUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MPBrowserDetailFragment extends BaseDetailFragment {

    public static final String TAG = MPBrowserDetailFragment.class.getSimpleName();

    /**
     * onCreate reads a long under this key. Bundle.getLong returns 0 when the key is absent.
     */
    public static final String EXTRAS_KEY_BROWSER_ID     = "extras browser_id";
    public static final String EXTRAS_KEY_BROWSER        = "extras browser";

    @Inject
    BrowserDAO mBrowserDAO;

    @BindView(R.id.detail_card_holder)
    LinearLayout container;

    @BindView(R.id.detail_spinner)
    AVLoadingIndicatorView mSpinner;

    @BindView(R.id.detail_color_strip)
    View mProductColorStrip;

    private long mBrowserId;

    /**
     * extras must not be null, because onCreate calls getArguments().getLong without a check.
     */
    public static MPBrowserDetailFragment newInstance(Bundle extras) {
        MPBrowserDetailFragment fragment = new MPBrowserDetailFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Trace
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.startInteraction(getClass().getSimpleName());
        // Injection has to happen here, before onStart uses mBrowserDAO.
        NewRelicApplication.getInstance().inject(this);

        mBrowserId = getArguments().getLong(EXTRAS_KEY_BROWSER_ID);
        // With setRetainInstance(true), the fragment survives configuration changes without
        // onCreate running again, so this map and mBrowserId persist.
        mV3MetricMap = new HashMap<>();
        setRetainInstance(true);
        setHasOptionsMenu(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches on every start. The reply is handled by onBrowserSummaryRetrieved, which
        // builds the cards.
        mBrowserDAO.getBrowserSummaryForBrowser(mBrowserId, lastSelectedTime, endTime);
    }

    @Trace
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        ButterKnife.bind(this, rootView);

        // The cast requires the app's Application class to be NewRelicApplication.
        NewRelicApplication application = (NewRelicApplication)getActivity().getApplication();
        Tracker mTracker = application.getTracker(TrackerName.RPM_TRACKER);

        mTracker.setScreenName("browser detail screen");
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSpinner.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.browser_orange));

        // When opened from an incident, no menu is added, and the time picker text gets a right
        // margin instead. The cast requires its parent to be a Toolbar.
        if (isFromIncident) {
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) timepickerText.getLayoutParams();
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.margin_account_arrow_right);
            timepickerText.setLayoutParams(layoutParams);
        } else {
            toolbar.inflateMenu(R.menu.menu_synthetics_detail_frag);
            toolbar.setOnMenuItemClickListener(this::onToolbarItemClicked);
        }
    }

    /**
     * Toolbar options menu option click.
     */
    final boolean onToolbarItemClicked(MenuItem menuItem) {

        // Only the settings item returns true. Any other id returns false, so it is left
        // unconsumed for other handlers.
        boolean isConsumed = true;

        switch(menuItem.getItemId()) {
            case R.id.action_settings:
                Intent settingsIntent = new Intent(getActivity(), NRSettingsActivity.class);
                settingsIntent.putExtra("extras_is_fromn_details_key", true);
                startActivity(settingsIntent);
                break;
            default:
                isConsumed = false;
                break;
        }
        return isConsumed;
    }

    @Trace
    protected void updateLayout(BrowserModel browserModel) {
        BrowserSummary summary = browserModel.getBrowser_summary();

        // If setting the title or the base layout update throws, the error is printed and the
        // learned-detail-view preference is set. Card building still continues afterwards.
        try {
            mTitle = browserModel.getName();
            super.updateLayout();
        } catch (Exception e) {
            e.printStackTrace();

            mPrefs.setHasLearnedDetailView(true);
        }

        // Clears the previous cards so that repeated summaries do not stack duplicates.
        container.removeAllViews();
        mSpinner.setVisibility(View.GONE);

        // Set detail color strip.
        mProductColorStrip.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.browser_orange));

        // Create metric cards.
        View mobileCard;
        // The first card gets top-card params and the last card gets bottom-card params. The three
        // middle cards keep whatever params the card creator gives them.
        mobileCard = mMPCardCreator.createFullSizeCard(summary, GraphName.BrowserPLThroughput, null, mGraphMap.get(GraphName.BrowserPLThroughput.name()), getActivity());
        mobileCard.setLayoutParams(NRViewUtils.getTopCardParam(getActivity()));
        container.addView(mobileCard);

        container.addView(mMPCardCreator.createFullSizeCard(summary, GraphName.BrowserPLTime, null, mGraphMap.get(GraphName.BrowserPLTime.name()), getActivity()));

        container.addView(mMPCardCreator.createFullSizeCard(summary, GraphName.BrowserJSError, null, mGraphMap.get(GraphName.BrowserJSError.name()), getActivity()));

        container.addView(mMPCardCreator.createFullSizeCard(summary, GraphName.BrowserAjaxTime, null, mGraphMap.get(GraphName.BrowserAjaxTime.name()), getActivity()));

        mobileCard = mMPCardCreator.createFullSizeCard(summary, GraphName.BrowserPLApdex, null, mGraphMap.get(GraphName.BrowserPLApdex.name()), getActivity());
        mobileCard.setLayoutParams(NRViewUtils.getBottomCardParam(getActivity()));
        container.addView(mobileCard);

        // Ends any pull-to-refresh indicator once the cards are rebuilt.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onNewTimeSelected(NRTimeSelectedEvent event) {
        // The time is saved both to the field and to preferences. setNewTime runs before the
        // request so that any range it derives from the new time is used.
        time = event.getTime();
        mSpinner.setVisibility(View.VISIBLE);
        mPrefs.setLastNRTime(time);
        setNewTime(event.getTime());
        mBrowserDAO.getBrowserSummaryForBrowser(mBrowserId, lastSelectedTime, endTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Trace
    public void onChartDataRetrieved(V3DetailMetricsRetrievedEvent e) {
        // The map is cached by graph name. findViewWithTag returns null if no card with that tag
        // is currently in the container.
        mV3MetricMap.put(e.getGraphName().name(), e.getMetricMap());

        drawFullGraphMP(e.getGraphName(), container.findViewWithTag(e.getGraphName().name()), e.getMetricMap());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Trace
    public void onBrowserSummaryRetrieved(BrowserSummaryRetrievedEvent e) {
        // The cards are built first so that chart replies can find their tagged views. The charts
        // use the preference time scope rather than lastSelectedTime.
        updateLayout(e.getBrowserSummary());
        mBrowserDAO.getBrowserJSErrorsChart(mBrowserId, mPrefs.getTimeScope(), endTime);
        mBrowserDAO.getBrowserApdexChart(mBrowserId, mPrefs.getTimeScope(), endTime);
        mBrowserDAO.getBrowserPageloadTimeChart(mBrowserId, mPrefs.getTimeScope(), endTime);
        mBrowserDAO.getBrowserAjaxResponseTimeChart(mBrowserId, mPrefs.getTimeScope(), endTime);
        mBrowserDAO.getBrowserThroughputChart(mBrowserId, mPrefs.getTimeScope(), endTime);
    }
}
