/*
 * Declares the Retrofit endpoints that fetch one application's data under an account: its model,
 * summary, events, errors, active agents, transaction list and many chart series. Each method only
 * describes a request. Retrofit builds the implementation, and each returned Call runs one request
 * when it is executed or enqueued. Account and application ids fill the path, while duration and
 * end_time become query parameters that together select the time window. The v1 paths return plain
 * models or lists, while the v3 metric_charts paths return maps from a string key to a holder
 * object.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.cds.RealAgent;
import com.newrelic.rpm.model.core.AppTransModel;
import com.newrelic.rpm.model.core.ApplicationModel;
import com.newrelic.rpm.model.core.ErrorResponse;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.model.core.NREventModel;
import com.newrelic.rpm.model.graphing.AppSummary;
import com.newrelic.rpm.model.graphing.DeploymentMarkerHolder;
import com.newrelic.rpm.model.graphing.TransMetricHolder;
import com.newrelic.rpm.model.graphing.V3MetricHolder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path here begins with a slash, so Retrofit resolves it against the host root of the base
 * URL and drops any path the base URL itself carries.
 */
public interface AppDetailService {

    /**
     * Returns events for the application over the window set by duration and end_time. Retrofit
     * leaves a query parameter out of the URL when its value is null, so passing null for either
     * one drops it from the request.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/events.json")
    Call<List<NREventModel>> getEventsForApplicationIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    //deprecated
    @Deprecated
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/incidents.json")
    Call<List<IncidentModel>> getIncidentsForApplicationIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Takes only path parameters, so this request carries no time window and returns the single
     * application model.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}.json")
    Call<ApplicationModel> getApplicationByIdForAccountId(@Path("accId") String accountId, @Path("appId") String appId);

    /**
     * Summary for the application over the same duration and end_time window that the chart calls
     * use.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/summary.json")
    Call<AppSummary> getSummaryForApplicationIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Lists the application's active agents, parsed as RealAgent from the cds model package, with
     * no time window.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/active_real_agents.json")
    Call<List<RealAgent>> getActiveRealAgentsForAppId(@Path("accId") String accountId, @Path("appId") String appId);

    /**
     * The reply is a map from a string key to V3MetricHolder. This method and the four after it
     * share one signature and differ only in the chart file name at the end of the path.
     */
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/app_server_throughput.json")
    Call<HashMap<String, V3MetricHolder>> getAppServerThroughputForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Requests app_apdex.json, while the browser apdex method below requests plain apdex.json
     * under the same metric_charts folder.
     */
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/app_apdex.json")
    Call<HashMap<String, V3MetricHolder>> getAppServerApdexForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Browser throughput for the application, in the same map shape as the server throughput chart
     * above.
     */
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/browser_throughput.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserThroughputForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Browser apdex uses the chart file name apdex.json, not a browser-prefixed name.
     */
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/apdex.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserApdexForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * End-user breakdown chart. It is the last of the V3MetricHolder charts; the calls after it
     * parse into DeploymentMarkerHolder or TransMetricHolder maps instead.
     */
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/enduser_breakdown.json")
    Call<HashMap<String, V3MetricHolder>> getEnduserBreakdownForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    //new app breakdown chart
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/app_breakdown.json")
    Call<HashMap<String, DeploymentMarkerHolder>> getAppBreakdownForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime,@Query("annotations") Boolean deploymarkers);

    //new error rate chart
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/app_error_rate.json")
    Call<HashMap<String, DeploymentMarkerHolder>> getErrorRatesForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime, @Query("annotations")Boolean deploymarkers);


    //top 5 controller transactions by time percentage for the Transaction Overview page
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/metric_regex.json?like=Controller%2F%25&limit=5&value=time_percentage")
    Call<HashMap<String, TransMetricHolder>> getTransactionOverviewResponseChartForAppId(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    //new throughput chart from Transaction Overview page
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/combined_throughput.json")
    Call<HashMap<String, TransMetricHolder>> getTransactionOverviewThroughputChartForAppId(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    //new scope response chart for transaction detail chart
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/scope_metric.json")
    Call<HashMap<String, TransMetricHolder>> getTransactionScopeMetricsForMetricId(@Path("accId") String accountId, @Path("appId") String appId, @Query("metric") String metricId, @Query("limit") int limit, @Query("value") String value, @Query("duration") String duration, @Query("end_time") String endTime);

    //new single response chart for transaction detail chart
    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/metric_charts/single_metric.json")
    Call<HashMap<String, TransMetricHolder>> getTransactionSingleMetricForMetricId(@Path("accId") String accountId, @Path("appId") String appId, @Query("metric") String metricId, @Query("limit") int limit, @Query("value") String value, @Query("duration") String duration, @Query("end_time") String endTime);

    //transactions list

    @GET("/api/ios/v3/accounts/{accId}/applications/{appId}/transactions.json")
    Call<AppTransModel> getTransactionsListForAppId(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime, @Query("sort_by") String sortValue);

    /**
     * Has the same URL and arguments as the CoreService method of this name and is parsed into one
     * ErrorResponse. The stack-trace call that follows takes its account and application ids as
     * long, so they are written into the path as decimal numbers, while the error id stays a
     * String.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/errors.json")
    Call<ErrorResponse> getErrorsForApplicationIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    //get error for error detail page
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/errors/{errId}/stack_traces.json")
    Call< List<List<String>> > getErrorById(@Path("accId") long accountId, @Path("appId") long appId, @Path("errId") String errorId);

}
