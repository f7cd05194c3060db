/*
 * Fetches application detail data for the current account: each method turns its arguments into
 * one AppDetailService or CdsService request and queues it with a callback object built from this
 * DAO plus some arguments. The account id is read in the constructor and may be replaced by
 * setCurrentAccount; every queued AppDetailService request sends it first. Only
 * getRealAgentsForAccountId returns a value, by blocking on execute.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.cds.RealAgent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.AppDetailService;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.util.NRConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Written from its callers in the older activities: DAOModule builds it, the application detail
 * and transaction screens call it, and its callbacks ApplicationDAOImpl$1 to $20 post each answer
 * on the bus. As its callers pass them, the name shown with events, errors and transactions comes
 * second and the duration after the end time for those calls.
 */
public class ApplicationDAOImpl implements ApplicationDAO {

    /**
     * Read only in the constructor here, to look up the current account.
     */
    private final ContentResolver resolver;
    /**
     * Serves every request that is not a CDS chart, including the blocking real-agent lookup.
     */
    private final AppDetailService service;
    private final CdsService cds;
    /**
     * Package-private unlike the other dependencies; this class never posts to it directly, while
     * each callback is built with this DAO.
     */
    final EventBus bus;
    /**
     * Stays null when no current account exists at construction and setCurrentAccount is never
     * called; requests then send null as the account.
     */
    private String mAccountId;

    /**
     * Each flag is set true just before its request is queued and is never cleared in this class.
     */
    boolean isRetrievingIncidents;
    boolean isRetrievingErrors;
    boolean isRetrievingEvents;
    boolean isRetrievingTrans;

    public ApplicationDAOImpl(ContentResolver resolver, AppDetailService service, CdsService cds, EventBus bus) {
        this.resolver = resolver;
        this.service = service;
        this.cds = cds;
        this.bus = bus;
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        if (account != null) {
            setCurrentAccount(account);
        }
    }

    @Override
    public void setCurrentAccount(NRAccount nrAccount) {
        // Example: account id 12345 is stored as "12345", the form every request takes. A null
        // account fails with NullPointerException.
        mAccountId = String.valueOf(nrAccount.getAccountId());
    }

    @Override
    public void getAppSummaryForAppId(long appId, String duration, String endTime) {
        service.getSummaryForApplicationIdWithDuration(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new ApplicationDAOImpl$1(this));
    }

    @Override
    public void getAppBreakdownForAppIdWithDuration(long appId, String duration, String endTime) {
        // The literal true is sent with every call; the callback receives appId and duration but
        // not endTime.
        service.getAppBreakdownForAppIdWithDuration(mAccountId, String.valueOf(appId), duration, endTime, true).enqueue(new ApplicationDAOImpl$3(this, appId, duration));
    }

    @Override
    public void getAppServerThroughputForAppId(long appId, String duration, String endTime) {
        service.getAppServerThroughputForAppIdWithDuration(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new ApplicationDAOImpl$5(this, appId, duration, endTime));
    }

    @Override
    public void getApdexForAppId(long appId, String duration, String endTime) {
        service.getAppServerApdexForAppIdWithDuration(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new ApplicationDAOImpl$4(this, appId, duration, endTime));
    }

    /** Called as (appId, appName, endTime, duration, sortBy). */
    @Override
    public void getTransactionListForAppId(long appId, String duration, String endTime, String transactionTab, String filter) {
        isRetrievingTrans = true;
        // Per the call order above, a call with appName "Shop", endTime "E" and duration "30m"
        // sends "30m" as transactionTab and "E" as endTime, while "Shop" reaches only the
        // callback, as its duration.
        service.getTransactionsListForAppId(mAccountId, String.valueOf(appId), transactionTab, endTime, filter)
                .enqueue(new ApplicationDAOImpl$12(this, appId, duration, transactionTab, filter));
    }

    @Override
    public void getTransactionSingleMetricForMetricId(long appId, String duraton, String endTime, int metricId, String metricName,
                                                      String metricDescription, String transactionName) {
        // endTime goes to the request but not the callback, which instead gets the transaction
        // name, metric name, description and duraton.
        service.getTransactionSingleMetricForMetricId(mAccountId, String.valueOf(appId), metricName, metricId, metricDescription, duraton, endTime)
                .enqueue(new ApplicationDAOImpl$14(this, appId, transactionName, metricName, metricDescription, duraton));
    }

    /** Called as (appId, appName, endTime, duration). */
    @Override
    public void getEventsForAppId(long appId, String duration, String endTime, String transactionTab) {
        isRetrievingEvents = true;
        // Per the call order above, the request gets the caller's duration in transactionTab plus
        // endTime, and the callback only the app name.
        service.getEventsForApplicationIdWithDuration(mAccountId, String.valueOf(appId), transactionTab, endTime).enqueue(new ApplicationDAOImpl$9(this, duration));
    }

    /** Called as (appId, appName, endTime, duration). */
    @Override
    public void getErrorsForAppId(long appId, String duration, String endTime, String transactionTab) {
        isRetrievingErrors = true;
        // Same argument mapping as getEventsForAppId, with the errors request and callback.
        service.getErrorsForApplicationIdWithDuration(mAccountId, String.valueOf(appId), transactionTab, endTime).enqueue(new ApplicationDAOImpl$11(this, duration));
    }

    @Override
    public void getApplicationByIdForAccount(long appId) {
        service.getApplicationByIdForAccountId(mAccountId, String.valueOf(appId)).enqueue(new ApplicationDAOImpl$2(this));
    }

    @Override
    public void getCdsMetrics(GraphName metricName, CdsMetricRequestBody cdsBody) {
        // Only this CDS callback also receives the request body; the other three get just the
        // graph name.
        cds.getMetricLineChart(cdsBody).enqueue(new ApplicationDAOImpl$19(this, cdsBody, metricName));
    }

    @Override
    public void getCdsWebBreakdown(GraphName metricName, CdsMetricRequestBody cdsBody) {
        cds.getAppBreakdownChart(cdsBody).enqueue(new ApplicationDAOImpl$17(this, metricName));
    }

    @Override
    public void getCdsNonWebBreakdown(GraphName metricName, CdsMetricRequestBody cdsBody) {
        cds.getBackgroundBreakdownChart(cdsBody).enqueue(new ApplicationDAOImpl$18(this, metricName));
    }

    @Override
    public void getCdsAggregate(GraphName metricName, CdsMetricRequestBody cdsBody) {
        cds.getAggregate(cdsBody).enqueue(new ApplicationDAOImpl$20(this, metricName));
    }

    @Override
    public void getIncidentsForAppId(long appId, String duration, String endTime) {
        isRetrievingIncidents = true;
        // Callback gets only this DAO, so appId and the time window stay with the request.
        service.getIncidentsForApplicationIdWithDuration(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new ApplicationDAOImpl$10(this));
    }

    @Override
    public void getTransactionScopeMetricForMetricId(long applicationId, String graphValues, String duration, int appId, String metricName, String metricDescription, String transactionName) {
        // The int appId fills the slot where getTransactionSingleMetricForMetricId passes
        // metricId, graphValues the description's slot, duration the next, and null the endTime's.
        service.getTransactionScopeMetricsForMetricId(mAccountId, String.valueOf(applicationId), metricName, appId, graphValues, duration, null)
                .enqueue(new ApplicationDAOImpl$13(this, applicationId, transactionName, metricName, graphValues, duration));
    }

    @Override
    public List<RealAgent> getRealAgentsForAccountId(Long accountId, Long appId) {
        try {
            // Blocks the calling thread until the response arrives, and sends the accountId
            // argument rather than mAccountId.
            return service.getActiveRealAgentsForAppId(String.valueOf(accountId), String.valueOf(appId)).execute().body();
        } catch (Exception e) {
            // Any exception is logged and becomes null, as does a null body.
            NRConfig.logExceptionWithCollector(e);
            return null;
        }
    }

    @Override
    public void getErrorRatesForAppId(long appId, String duration, String endTime) {
        service.getErrorRatesForAppIdWithDuration(mAccountId, String.valueOf(appId), duration, endTime, true).enqueue(new ApplicationDAOImpl$6(this, appId, duration));
    }

    /** Called as (appId, appName, duration, endTime). */
    @Override
    public void getTransactionOverviewResponseChartForAppId(long appId, String duration, String endTime, String transactionName) {
        // Per the call order above, the request sends the caller's duration as endTime and endTime
        // as transactionName; the callback gets the app name and duration.
        service.getTransactionOverviewResponseChartForAppId(mAccountId, String.valueOf(appId), endTime, transactionName)
                .enqueue(new ApplicationDAOImpl$16(this, appId, duration, endTime));
    }

    /** Called as (appId, appName, duration, endTime). */
    @Override
    public void getTransactionOverviewThroughputChartForAppId(long appId, String duration, String endTime, String transactionName) {
        // Same argument mapping as the response chart; only the service method and callback
        // differ.
        service.getTransactionOverviewThroughputChartForAppId(mAccountId, String.valueOf(appId), endTime, transactionName)
                .enqueue(new ApplicationDAOImpl$15(this, appId, duration, endTime));
    }

    @Override
    public void getBrowserResponseTimeForAppId(long appId, String duration, String endTime) {
        // Callback gets appId and both time values, like the browser throughput call.
        service.getEnduserBreakdownForAppIdWithDuration(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new ApplicationDAOImpl$8(this, appId, duration, endTime));
    }

    @Override
    public void getBrowserThroughtputForAppId(long appId, String duration, String endTime) {
        service.getBrowserThroughputForAppIdWithDuration(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new ApplicationDAOImpl$7(this, appId, duration, endTime));
    }
}
