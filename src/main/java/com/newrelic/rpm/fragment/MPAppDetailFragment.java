/*
 * Shows one APM application as a column of metric cards, with a host or JVM filter label. onCreate
 * reads the arguments and the account. onStart first loads the app's agents in a ScopedAgentAsync
 * task and on later starts requests the card values directly, using the scope filter that
 * NewRelicApplication keeps per app id. The aggregate response rebuilds the cards and requests one
 * series per card. Each series is drawn into the view tagged with its graph name. Time changes and
 * applied scopes rerun this chain, and onDestroyView clears the app's scope filter.
 */
package com.newrelic.rpm.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.NRSettingsActivity;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.dao.ApplicationDAO;
import com.newrelic.rpm.event.ShowAppTransEvent;
import com.newrelic.rpm.event.ShowProgressEvent;
import com.newrelic.rpm.event.cds.ApplyAPMScopeEvent;
import com.newrelic.rpm.event.cds.CdsResponseAggregateEvent;
import com.newrelic.rpm.event.cds.CdsResponseEvent;
import com.newrelic.rpm.event.cds.NRTimeSelectedEvent;
import com.newrelic.rpm.event.cds.ShowFilteredHostsEvent;
import com.newrelic.rpm.event.core.ApplicationRetrievedEvent;
import com.newrelic.rpm.event.core.GetErrorsForDetailEvent;
import com.newrelic.rpm.event.core.GetViolationsForDetailEvent;
import com.newrelic.rpm.event.core.graphing.DetailDeploymentMarkerMetricsRetrievedEvent;
import com.newrelic.rpm.event.core.graphing.DetailMetricRetrievedEvent;
import com.newrelic.rpm.event.core.graphing.V3DetailMetricsRetrievedEvent;
import com.newrelic.rpm.event.hawthorne.ShowHawthornEventsEvent;
import com.newrelic.rpm.event.login.NullTokenEvent;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.cds.CdsScope;
import com.newrelic.rpm.model.cds.RealAgent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.Summary;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NREventTracker;
import com.newrelic.rpm.util.NRViewUtils;
import com.newrelic.rpm.util.bundler.RealAgentBundler;
import com.newrelic.rpm.util.cds.CdsRequestBodyFactory;
import com.newrelic.rpm.util.cds.CdsUtils;
import com.newrelic.rpm.util.graph.NRGraphUtils;
import com.wang.avi.AVLoadingIndicatorView;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MPAppDetailFragment extends BaseDetailFragment {

    public static final String TAG = MPAppDetailFragment.class.getSimpleName();

    public static final String EXTRAS_KEY_APPLICATION_ID = "extras_app_id";
    long appId;
    String appName;
    boolean isIncidentLink;
    /**
     * Set when an errors request arrives before mTitle is known; onApplicationRetrieved runs the
     * request later and getErrors clears the flag.
     */
    private boolean getErrors;
    private boolean getViolations;
    /**
     * Stays null when the provider has no current account; onStart then skips all loading.
     */
    NRAccount account;
    /**
     * Null until ScopedAgentAsync finds at least one agent, so an empty or failed lookup leaves it
     * null and the next onStart tries again.
     */
    @State(RealAgentBundler.class)
    ArrayList<RealAgent> agents;
    @Inject
    ApplicationDAO appDAO;
    @Inject
    ContentResolver resolver;
    /**
     * Set only from incident-link arguments; when "extras_filter_id" is absent the default "-1"
     * parses to -1L.
     */
    @State
    long filterId;
    /**
     * Taken from the first agent's language; the value "java" switches the filter label to JVM ids
     * instead of hosts.
     */
    @State
    String language;
    @BindView(R.id.detail_host_filter_text)
    TextView hostFilterText;
    @BindView(R.id.detail_card_holder)
    LinearLayout container;
    @BindView(R.id.detail_spinner)
    AVLoadingIndicatorView spinner;

    @State
    String filterHostName;


    /**
     * The bundle must not be null, because onCreate reads getArguments without a null check.
     */
    public static MPAppDetailFragment newInstance(Bundle bundle) {
        final MPAppDetailFragment fragment = new MPAppDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public MPAppDetailFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.startInteraction(this.getClass().getSimpleName());

        // Injection must come before the resolver is used below; appDAO and resolver are null
        // until then.
        NewRelicApplication.getInstance().inject(this);
        // getLong returns 0 when the id extra is missing.
        appId = getArguments().getLong(EXTRAS_KEY_APPLICATION_ID);
        appName = getArguments().getString("current_title", null);
        getErrors = false;
        getViolations = false;
        isLink = getArguments().getBoolean("is_from_link", false);
        isIncidentLink = getArguments().getBoolean("extras_is_hawthorne_incident", false);

        // The link branch is checked first, so when both flags are true the incident filter id and
        // host name are never read.
        if (isLink) {
            endTime = getArguments().getString("link_detail_end_time", NRDateUtils.getCurrentTimeAsEndTime());
            time = getArguments().getParcelable("extras_incident_time");
        } else if (isIncidentLink) {
            filterId = Long.parseLong(getArguments().getString("extras_filter_id", "-1"));
            filterHostName = getArguments().getString("healthmap_hostname_key");
            time = getArguments().getParcelable("extras_incident_time");
        }
        // Retained instances keep fields such as agents and account across configuration changes,
        // and that is why onStart can find agents already set.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        mPrefs.setHasLearnedDetailView(true);

        account = ProviderHelper.getCurrentAccount(resolver);
        if (account == null) {
           // onCreate continues after posting, so the later lifecycle methods must cope with a
           // null account.
           bus.post(new NullTokenEvent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (account == null) {
            return;
        }
        // The first start fetches agents off the main thread, and the task sends the card request
        // itself. Later starts send the same request at once.
        if (agents == null) {
            ScopedAgentAsync task =
                    new ScopedAgentAsync();
            task.execute(account.getAccountId(), appId);
        } else  {
            CdsScope scope = NewRelicApplication.getScopeFilter(appId);
            if(appName == null) {
                appDAO.getApplicationByIdForAccount(appId);
            }

            // The card values are requested with the stored scope for this app, which is null when
            // no filter is applied.
            appDAO.getCdsAggregate(GraphName.APM_CARD_VALS, CdsRequestBodyFactory.getCardApmCardVals(String.valueOf(account.getAccountId()), appId,
                    time, scope));

            getActivity().runOnUiThread(() -> {
                // Without a scope the label is left as onViewCreated set it. A java app with a
                // scope shows JVM agent ids, and any other language with a scope shows hosts.
                if (scope == null || "java".equals(language)) {
                    if (scope != null) {
                        hostFilterText.setText(String.format("Jvm : %s", CdsUtils.getScopeString(scope.getReal_agent_ids())));
                    }
                } else {
                    hostFilterText.setText(String.format("Host : %s", CdsUtils.getScopeString(scope.getHosts())));
                }
            });
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_apm_detail, container, false);
        ButterKnife.bind(this, rootView);

        // A screen view is sent each time the view is created, not once per fragment.
        Tracker tracker = ((NewRelicApplication) getActivity().getApplication()).getTracker(TrackerName.RPM_TRACKER);
        // Set screen name.
        tracker.setScreenName("application detail screen");

        // Send a screen view.
        tracker.send((new HitBuilders.AppViewBuilder()).build());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinner.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.apm_teal));
        // Views opened from an incident get no menu; only the time picker's right margin changes.
        if (isFromIncident) {
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) this.timepickerText.getLayoutParams();
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.margin_account_arrow_right);
            this.timepickerText.setLayoutParams(layoutParams);
        } else {
            toolbar.inflateMenu(R.menu.menu_app_detail_frag);
            // Returns false for any item id not listed, so other handlers can process it.
            toolbar.setOnMenuItemClickListener(item -> {
                boolean processed = true;
                switch (item.getItemId()) {
                    // The progress event is posted here for errors, but getViolations posts its
                    // own, and only in its non-Hawthorn branch.
                    case R.id.menu_action_errors: {
                        EventBus.getDefault().post(new ShowProgressEvent());
                        getErrors();
                        break;
                    }
                    case R.id.menu_action_events:
                        getViolations();
                        break;

                    case R.id.menu_action_transactions: {
                        showAppTransactionsListActivity();
                        break;
                    }

                    case R.id.action_settings: {
                        Intent intent = new Intent(getActivity(), NRSettingsActivity.class);
                        intent.putExtra("extras_is_fromn_details_key", true);
                        startActivity(intent);
                        break;
                    }

                    default:
                        processed = false;
                }
                return processed;
            });
        }

        // Here the label follows whether the scope has hosts, not the language. For example, a
        // scope with null hosts shows "Jvm : " plus the agent ids.
        if (NewRelicApplication.getScopeFilter(appId) != null) {
            CdsScope scope = NewRelicApplication.getScopeFilter(appId);
            if (scope.getHosts() != null) {
                hostFilterText.setText(String.format("Host : %s", CdsUtils.getScopeString(scope.getHosts())));
            } else {
                hostFilterText.setText(String.format("Jvm : %s", CdsUtils.getScopeString(scope.getReal_agent_ids())));
            }
        } else {
            hostFilterText.setText(R.string.hosts_all);
        }

        // The click passes the app id, agents and language to the host filter screen; agents may
        // still be null at that point.
        hostFilterText.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putLong(EXTRAS_KEY_APPLICATION_ID, appId);
            b.putParcelableArrayList("extras_apm_agents", agents);
            b.putString("extras_apm_language", language);
            bus.post(new ShowFilteredHostsEvent(b));
        });
        // Disabled until the first metric series arrives in onCdsMetricsRetrieved.
        hostFilterText.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the scope filter makes the next view of this app start with all hosts.
        NewRelicApplication.addScopeFilter(null, appId);
    }

    /**
     * Opens the transaction list sorted by throughput, with the current time scope and the host
     * filter flag set.
     */
    private void showAppTransactionsListActivity() {
        Bundle b = new Bundle();
        b.putLong("extras_app_id", appId);
        b.putString("current_duration_key", mPrefs.getTimeScope());
        b.putString("extras_current_duration_time_label", mPrefs.getLastSelectedTimeButtonLabel());
        b.putString("sortby_key", "throughput");
        b.putParcelable("translist_key", null);
        b.putString("app_name_key", appName);
        b.putBoolean("is_filtered_hosts", true);
        EventBus.getDefault().post(new ShowAppTransEvent(b));

    }

    /**
     * Rebuilds every card from the summary, using cached graph data where present. The first card
     * gets top-card params and the last gets bottom-card params. If non-web throughput and non-web
     * time are both 0, four cards are built and the error rate card is the bottom one. Otherwise
     * six are built, ending with non-web throughput. It then hides the spinner and stops the
     * refresh indicator.
     */
    protected void updateLayout(Summary summary) {
        container.removeAllViews();
        View view = mMPCardCreator.createFullSizeCard(summary, GraphName.AppserverResponseTime, null, mGraphMap.get(GraphName.AppserverResponseTime.name()), getActivity());
        view.setLayoutParams(NRViewUtils.getTopCardParam(getActivity()));
        container.addView(view);
        container.addView(mMPCardCreator.createFullSizeCard(summary, GraphName.AppserverApdex, null, mGraphMap.get(GraphName.AppserverApdex.name()), getActivity()));
        container.addView(mMPCardCreator.createFullSizeCard(summary, GraphName.AppserverThroughput, null, mGraphMap.get(GraphName.AppserverThroughput.name()), getActivity()));
        if (summary.getNonweb_throughput() > 0 || summary.getNonweb_transaction_time() > 0) {
            container.addView(mMPCardCreator.createFullSizeCard(summary, GraphName.AppserverErrorRate, null, mGraphMap.get(GraphName.AppserverErrorRate.name()), getActivity()));
            container.addView(mMPCardCreator.createFullSizeCard(summary, GraphName.APM_NONWEB_TRANSACTION_TIME, null, mGraphMap.get(GraphName.APM_NONWEB_TRANSACTION_TIME.name()), getActivity()));
            View bottomView = mMPCardCreator.createFullSizeCard(summary, GraphName.APM_NONWEB_THROUGHPUT, null, mGraphMap.get(GraphName.APM_NONWEB_THROUGHPUT.name()), getActivity());
            bottomView.setLayoutParams(NRViewUtils.getBottomCardParam(getActivity()));
            container.addView(bottomView);
        } else {
            View bottomView = mMPCardCreator.createFullSizeCard(summary, GraphName.AppserverErrorRate, null, mGraphMap.get(GraphName.AppserverErrorRate.name()), getActivity());
            bottomView.setLayoutParams(NRViewUtils.getBottomCardParam(getActivity()));
            container.addView(bottomView);
        }
        spinner.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Clears the pending flag, then either opens the Hawthorn events screen for this app or
     * requests events from appDAO for the current end time and time range.
     */
    private void getViolations() {
        getViolations = false;
        if (account.isHawthornEnabled()) {
            EventBus.getDefault().post(new ShowHawthornEventsEvent(appName, String.valueOf(appId), String.valueOf(appId), "Application", true));
        } else {
            EventBus.getDefault().post(new ShowProgressEvent());
            appDAO.getEventsForAppId(appId, appName, endTime, lastSelectedTime);
        }
    }

    private void getErrors() {
        getErrors = false;
        // Uses mTitle as the name, which the event handlers only pass on once it is non-empty.
        appDAO.getErrorsForAppId(appId, mTitle, endTime, lastSelectedTime);
    }


    /**
     * Refetches card values with the event's scope, but builds the label from the filter stored in
     * NewRelicApplication. For a stored java scope the label shows JVM ids, and for any other
     * language it shows hosts.
     */
    @Subscribe
    public void onApplyScopeEvent(ApplyAPMScopeEvent event) {
        appDAO.getCdsAggregate(GraphName.APM_CARD_VALS,CdsRequestBodyFactory.getCardApmCardVals(String.valueOf(account.getAccountId()),
                                                                                                appId,
                                                                                                time,
                                                                                                event.getScope()));
        if (NewRelicApplication.getScopeFilter(appId) != null) {
            NREventTracker.trackEvent("APM Host Filter Applied");
            CdsScope scope = NewRelicApplication.getScopeFilter(appId);
            if ("java".equals(scope.getLanguage())) {
                hostFilterText.setText(String.format("Jvm : %s", CdsUtils.getScopeString(scope.getReal_agent_ids())));
            } else {
                hostFilterText.setText(String.format("Host : %s", CdsUtils.getScopeString(scope.getHosts())));
            }

        } else {
            hostFilterText.setText(getString(R.string.hosts_all));
        }
    }


    ////////// EVENTS /////////


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetErrorsForDetailEvent pEvent) {
        // For example, an empty mTitle sets the flag, and the request runs only after
        // onApplicationRetrieved supplies a name.
        if (mTitle != null && mTitle.length() > 0) {
            getErrors();
        } else {
            getErrors = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetViolationsForDetailEvent pEvent) {
        if (mTitle != null && mTitle.length() > 0) {
            getViolations();
        } else {
            getViolations = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationRetrieved(ApplicationRetrievedEvent event) {
        // When the name is missing, appName falls back to a generic string, mTitle is left
        // unchanged and pending requests stay queued.
        if (event.getApplicationModel() != null && event.getApplicationModel().getName() != null) {
            appName = event.getApplicationModel().getName();
            mTitle = appName;
            // Errors from the base layout update are only printed, so the pending error and
            // violation requests still run.
            try {
                super.updateLayout();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (getErrors) {
                getErrors();
            }
            if (getViolations) {
                getViolations();
            }
        } else {
            appName = this.getString(R.string.applications);
        }
    }


    @Subscribe
    public void onNewTimeSelected(NRTimeSelectedEvent event) {
        // The spinner shown here is hidden again when the new aggregate response rebuilds the
        // cards in updateLayout.
        time = event.getTime();
        spinner.setVisibility(View.VISIBLE);
        setNewTime(time);
        appDAO.getCdsAggregate(GraphName.APM_CARD_VALS, CdsRequestBodyFactory.getCardApmCardVals(String.valueOf(account.getAccountId()), appId,
                time, NewRelicApplication.getScopeFilter(appId)));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeploymentDetailsRetrieved(DetailDeploymentMarkerMetricsRetrievedEvent event) {
        GraphName graph = event.getGraphName();
        // Results are cached by graph name before drawing. The card lookup relies on each card
        // being tagged with that same name, and findViewWithTag returns null if no such card
        // exists.
        mV3MetricMap.put(graph.name(), event.getMetricMap());
        drawFullGraphMP(event.getGraphName(), container.findViewWithTag(event.getGraphName().name()), event.getMetricMap());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onV3DetailsRetrieved(V3DetailMetricsRetrievedEvent event) {
        mV3MetricMap.put(event.getGraphName().name(), event.getMetricMap());

        drawFullGraphMP(event.getGraphName(), container.findViewWithTag(event.getGraphName().name()), event.getMetricMap());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onOldDetailsRetrieved(DetailMetricRetrievedEvent event) {
        // The older metric models are turned into a graph list and cached in mGraphMap, which
        // updateLayout passes to the cards when it rebuilds them.
        mGraphMap.put(event.getGraphName().name(), NRGraphUtils.getGraphList(event.getNrMetricModels()));

        drawFullGraphMP(event.getGraphName(), container.findViewWithTag(event.getGraphName().name()), mGraphMap.get(event.getGraphName().name()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onCdsCardLabelsRetrieved(CdsResponseAggregateEvent event) {

        // The cards are rebuilt first, so the series requested below have tagged views to draw
        // into.
        Summary summary1 = CdsUtils.getSummaryFromCdsAggregateRespoinse(event.getBody());
        updateLayout(summary1);
        CdsScope scopeFilters =  NewRelicApplication.getScopeFilter(appId);

        appDAO.getCdsWebBreakdown(GraphName.AppserverResponseTime,
                CdsRequestBodyFactory.getBreakdownRequestBody(
                        account.getAccountId(), appId,
                        scopeFilters, time));

        appDAO.getCdsMetrics(GraphName.AppserverApdex,
                CdsRequestBodyFactory.getMetricRequestBody(GraphName.AppserverApdex,
                        account.getAccountId(),
                        appId,scopeFilters,
                        time));

        appDAO.getCdsMetrics(GraphName.AppserverErrorRate,
                CdsRequestBodyFactory.getMetricRequestBody(GraphName.AppserverErrorRate,
                        account.getAccountId(),
                        appId ,scopeFilters,
                        time));

        appDAO.getCdsMetrics(GraphName.AppserverThroughput,
                CdsRequestBodyFactory.getMetricRequestBody(GraphName.AppserverThroughput,
                        account.getAccountId(),
                        appId ,scopeFilters,
                        time));

        // This is the same non-web condition as in updateLayout, so the two non-web series are
        // only requested when their cards exist.
        if(summary1.getNonweb_transaction_time() > 0 || summary1.getNonweb_throughput() > 0) {
            appDAO.getCdsNonWebBreakdown(GraphName.APM_NONWEB_TRANSACTION_TIME,
                    CdsRequestBodyFactory.getBreakdownRequestBody(account.getAccountId(), appId,
                            scopeFilters, time));

            appDAO.getCdsMetrics(GraphName.APM_NONWEB_THROUGHPUT,
                    CdsRequestBodyFactory.getMetricRequestBody(GraphName.APM_NONWEB_THROUGHPUT,
                            account.getAccountId(),
                            appId, scopeFilters
                            , time));
        }
    }
    @Subscribe(threadMode =ThreadMode.MAIN)
    public synchronized void onCdsMetricsRetrieved(CdsResponseEvent event) {
        drawFullGraphMP(event.getGraphName(),container.findViewWithTag(event.getGraphName().name()), event.getBody());
        // The first series to arrive enables the host filter label; later ones set it again with
        // no further effect.
        hostFilterText.setEnabled(true);
    }


    /**
     * params[0] is the account id and params[1] is the app id. Agents and language are set from a
     * non-empty result, and the same card request is sent as in onStart. The label is updated on
     * the UI thread only while an activity is attached. With a scope, a java app shows JVM ids and
     * any other app shows hosts. Without a scope the label is left unchanged.
     */
    class ScopedAgentAsync extends AsyncTask<Long, Void, List<RealAgent>> {
        @Override
        protected List<RealAgent> doInBackground(Long... params) {
            List<RealAgent> realAgents = appDAO.getRealAgentsForAccountId(params[0], params[1]);
            if(realAgents != null &&  !realAgents.isEmpty()) {
                RealAgent agent = realAgents.get(0);
                // Only the first agent's language is used for the whole app.
                language = agent.getLanguage();
                agents = new ArrayList<>(realAgents);
            }
            CdsScope scope = NewRelicApplication.getScopeFilter(appId);

            if(appName == null) {
                appDAO.getApplicationByIdForAccount(appId);
            }

            appDAO.getCdsAggregate(GraphName.APM_CARD_VALS,CdsRequestBodyFactory.getCardApmCardVals(String.valueOf(account.getAccountId()), appId,
                    time, scope));

            Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(() -> {
                if ("java".equals(language)) {
                    if(scope != null) {
                        hostFilterText.setText(String.format("Jvm : %s", CdsUtils.getScopeString(scope.getReal_agent_ids())));
                    }
                } else {
                    if(scope!=null) {
                        hostFilterText.setText(String.format("Host : %s", CdsUtils.getScopeString(scope.getHosts())));
                    }
                }
            });

            return realAgents;
        }
    }

}
