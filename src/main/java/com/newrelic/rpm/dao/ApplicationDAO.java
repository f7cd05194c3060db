/*
 * Declares the requests for one application's data: summary, breakdown, throughput, Apdex,
 * transactions, events, errors, incidents, error rates, browser charts and CDS chart queries. Most
 * methods take an application id plus duration and endTime strings that set the time window. The
 * four CDS methods take a GraphName and a CdsMetricRequestBody instead.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.cds.RealAgent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.login.NRAccount;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Contract for application metric and chart requests. The void methods give the caller no result
 * directly. Only getRealAgentsForAccountId is blocking; it returns the agents, or null when the
 * request fails.
 */
public interface ApplicationDAO {
	/**
	 * Holds the interface's fully qualified name. Interface fields are implicitly public static
	 * final, so every implementing class inherits this constant.
	 */
	static final String TAG = ApplicationDAO.class.getName();

	void getAppSummaryForAppId(long appId, String duration, String endTime);

	void getAppBreakdownForAppIdWithDuration(long appId, String duration, String endTime);

	void getAppServerThroughputForAppId(long appId, String duration, String endTime);

	void getApdexForAppId(long appId, String duration, String endTime);

	void getTransactionListForAppId(long appId, String duration, String endTime, String transactionTab, String filter);

	/**
	 * The parameter is spelled duraton here. The int metricId is passed along with the metric's
	 * name, description and transaction name.
	 */
	void getTransactionSingleMetricForMetricId(long appId, String duraton, String endTime, int metricId, String metricName,
	                                           String metricDescription, String transactionName);

	void getEventsForAppId(long appId, String duration, String endTime, String transactionTab);

	void getErrorsForAppId(long appId, String duration, String endTime, String transactionTab);

	void getApplicationByIdForAccount(long appId);

	/**
	 * The CDS methods take no app id. The chart is named by the GraphName, and the query lives in
	 * the request body.
	 */
	void getCdsMetrics(GraphName metricName, CdsMetricRequestBody cdsBody);

	void getCdsWebBreakdown(GraphName metricName, CdsMetricRequestBody cdsBody);

	void getCdsNonWebBreakdown(GraphName metricName, CdsMetricRequestBody cdsBody);

	void getCdsAggregate(GraphName metricName, CdsMetricRequestBody cdsBody);

    /**
     * The only method that takes an account. Every other method gets its ids or request body on
     * each call.
     */
    void setCurrentAccount(NRAccount nrAccount);

    void getIncidentsForAppId(long appId, String duration, String endTime);

    /**
     * Here applicationId is a long and appId is an int in fourth position, unlike the other
     * methods, so callers must keep this argument order.
     */
    void getTransactionScopeMetricForMetricId(long applicationId, String graphValues, String duration, int appId, String metricName, String metricDescription, String transactionName);

    /**
     * Blocks until the request completes. Callers must not run this on the main thread.
     */
    List<RealAgent> getRealAgentsForAccountId(Long accountId, Long appId);

	void getErrorRatesForAppId(long appId, String duration, String endTime);

	void getTransactionOverviewResponseChartForAppId(long appId, String duration, String endTime, String transactionName);

	void getTransactionOverviewThroughputChartForAppId(long appId, String duration, String endTime, String transactionName);

	void getBrowserResponseTimeForAppId(long appId, String duration, String endTime);

	void getBrowserThroughtputForAppId(long appId, String duration, String endTime);
}
