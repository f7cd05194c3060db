/*
 * Declares the broadest set of Retrofit endpoints: v1 metric charts for servers, applications,
 * mobile apps and named transactions, plus plugins, browsers, errors, a usage notice, rollups and
 * deprecated incident calls. Chart methods put the account and entity ids in the path and send
 * duration and end_time as query parameters, and every one of them parses into a list of
 * NRMetricModel. Several methods point at the same URL and differ only in their name or in the
 * type the reply is parsed into. Each returned Call runs one request when it is executed or
 * enqueued.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.core.BrowserModel;
import com.newrelic.rpm.model.core.ErrorModel;
import com.newrelic.rpm.model.core.ErrorResponse;
import com.newrelic.rpm.model.core.IncidentEvent;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.model.core.PluginModel;
import com.newrelic.rpm.model.graphing.NRMetricModel;
import com.newrelic.rpm.model.nav.PluginMenuItem;
import com.newrelic.rpm.model.rollup.RollupModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface methods only describe requests. Because the paths start with a slash, Retrofit
 * resolves them against the host root of the base URL.
 */
public interface CoreService {

    //SERVER CALLS

    @GET("/api/ios/v1/accounts/{id}/servers/{serverId}/metric_charts/cpu.json")
    Call<List<NRMetricModel>> getV1CpuForServerIdWithDuration(@Path("id") String accountId, @Path("serverId") String serverId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * The server charts share the CPU call's four arguments. They differ only by the chart file
     * name, so a new server chart needs just a new name in the path.
     */
    @GET("/api/ios/v1/accounts/{id}/servers/{serverId}/metric_charts/fullest_disk.json")
    Call<List<NRMetricModel>> getV1FullestDiskForServerIdWithDuration(@Path("id") String accountId, @Path("serverId") String serverId, @Query("duration") String duration, @Query("end_time") String endTime);

    @GET("/api/ios/v1/accounts/{id}/servers/{serverId}/metric_charts/physical_memory.json")
    Call<List<NRMetricModel>> getV1PhysicalMemoryForServerIdWithDuration(@Path("id") String accountId, @Path("serverId") String serverId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Network I/O series for one server over the same duration and end_time window.
     */
    @GET("/api/ios/v1/accounts/{id}/servers/{serverId}/metric_charts/network_io.json")
    Call<List<NRMetricModel>> getV1NetworkIOForServerIdWithDuration(@Path("id") String accountId, @Path("serverId") String serverId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Disk utilization, a separate chart file from fullest_disk above.
     */
    @GET("/api/ios/v1/accounts/{id}/servers/{serverId}/metric_charts/disk_utilization.json")
    Call<List<NRMetricModel>> getV1DiskUtilizationForServerIdWithDuration(@Path("id") String accountId, @Path("serverId") String serverId, @Query("duration") String duration, @Query("end_time") String endTime);

    //ERRORS

    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/metric_charts/error_breakdown.json")
    Call<List<NRMetricModel>> getErrorBreakdownForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);


    //MOBILE CALLS

    @GET("/api/ios/v1/accounts/{accId}/mobiles/{mobileId}/metric_charts/active_users.json")
    Call<List<NRMetricModel>> getV1ActiveUsersForMobileIdWithDuration(@Path("accId") String accountId, @Path("mobileId") String mobileId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Response time for a mobile app; the mobile id goes in the path where the other groups take
     * an application id.
     */
    @GET("/api/ios/v1/accounts/{accId}/mobiles/{mobileId}/metric_charts/response_time.json")
    Call<List<NRMetricModel>> getV1ResponseTimeForMobileIdWithDuration(@Path("accId") String accountId, @Path("mobileId") String mobileId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Uses the same chart file name as the application error breakdown above but sits under
     * mobiles/{mobileId}, so the id passed must be a mobile id.
     */
    @GET("/api/ios/v1/accounts/{accId}/mobiles/{mobileId}/metric_charts/error_breakdown.json")
    Call<List<NRMetricModel>> getV1ErrorBreakdownForMobileIdWithDuration(@Path("accId") String accountId, @Path("mobileId") String mobileId, @Query("duration") String duration, @Query("end_time") String endTime);


    //TRANSACTION CALLS

    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/metric_charts/apdex.json")
    Call<List<NRMetricModel>> getV1ApdexForNamedTransactionIdWithDuration(@Path("accId") String accountId, @Path("transId") String transId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * The named-transaction charts all place the transaction id under named_transactions, with the
     * same duration and end_time query parameters as the other charts.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/metric_charts/app_server_throughput.json")
    Call<List<NRMetricModel>> getV1AppServerThroughputForNamedTransactionIdWithDuration(@Path("accId") String accountId, @Path("transId") String transId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Requests app_server.json, a separate chart from app_server_throughput.json above.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/metric_charts/app_server.json")
    Call<List<NRMetricModel>> getV1AppServerForNamedTransactionIdWithDuration(@Path("accId") String accountId, @Path("transId") String transId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Browser throughput for one named transaction.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/metric_charts/browser_throughput.json")
    Call<List<NRMetricModel>> getV1BrowserThroughputForNamedTransactionIdWithDuration(@Path("accId") String accountId, @Path("transId") String transId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * The error rate file here is singular, error_rate.json, while the application-level chart
     * below uses error_rates.json.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/metric_charts/error_rate.json")
    Call<List<NRMetricModel>> getV1ErrorRateForNamedTransactionIdWithDuration(@Path("accId") String accountId, @Path("transId") String transId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Browser page load time for the named transaction.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/metric_charts/browser_load_time.json")
    Call<List<NRMetricModel>> getV1BrowserLoadTimeForNamedTransactionIdWithDuration(@Path("accId") String accountId, @Path("transId") String transId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Sends exactly the same request as getV1ApdexForNamedTransactionIdWithDuration: the same
     * apdex.json path and the same arguments. The method name alone does not select app-server or
     * browser apdex.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/metric_charts/apdex.json")
    Call<List<NRMetricModel>> getV1AppServerApdexForNamedTransactionIdWithDuration(@Path("accId") String accountId, @Path("transId") String transId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Also requests apdex.json with the same arguments, so it is the third name for one request.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/metric_charts/apdex.json")
    Call<List<NRMetricModel>> getV1BrowserApdexForNamedTransactionIdWithDuration(@Path("accId") String accountId, @Path("transId") String transId, @Query("duration") String duration, @Query("end_time") String endTime);

    //ENDUSER CALLS

    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/metric_charts/app_breakdown.json")
    Call<List<NRMetricModel>> getV1AppBreakdownForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Application browser throughput in the v1 list shape, while the AppDetailService method of
     * similar name returns a map of V3MetricHolder.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/metric_charts/browser_throughput.json")
    Call<List<NRMetricModel>> getV1BrowserThroughputForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * End-user breakdown for the application as a v1 list.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/metric_charts/enduser_breakdown.json")
    Call<List<NRMetricModel>> getV1EnduserBreakdownForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * The plural file name error_rates.json belongs to the v1 application chart, unlike the
     * singular name used for transactions above.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/metric_charts/error_rates.json")
    Call<List<NRMetricModel>> getV1ErrorRatesForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * App-server throughput for the application as a v1 list.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/metric_charts/app_server_throughput.json")
    Call<List<NRMetricModel>> getV1AppServerThroughputForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Requests the same apdex.json as the next method with the same arguments, so the app-server
     * and browser variants send one identical request.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/metric_charts/apdex.json")
    Call<List<NRMetricModel>> getV1AppServerApdexForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/metric_charts/apdex.json")
    Call<List<NRMetricModel>> getV1BrowserApdexForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /**
     * Same URL as getErrorsForApplicationIdWithDuration below. Which shape the body is parsed into
     * is set only by the declared return type, and here that type is a list of NRMetricModel.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/errors.json")
    Call<List<NRMetricModel>> getErrorsForAppIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);

    /// current calls

    @GET("/api/ios/v1/accounts/{accId}/plugins/{plugId}/components.json")
    Call<List<PluginModel>> getPluginsForAccountId(@Path("accId") String accountId, @Path("plugId") String plugId, @Query("include_summary_values") boolean includeResponse);

    /**
     * No end_time query, unlike the BrowserDetailService method on this path.
     */
    @GET("/api/ios/v2/accounts/{accId}/browsers.json")
    Call<List<BrowserModel>> getBrowsersByAccountId(@Path("accId") String accountId);

    /**
     * Lists the account's plugins for the navigation menu; it has no time window.
     */
    @GET("/api/ios/v1/accounts/{accId}/plugins.json")
    Call<List<PluginMenuItem>> getPluginMenuItemsForAccountId(@Path("accId") String accountId);

    /**
     * Each array element becomes its own event_ids[] pair. For example, {"7","9"} produces
     * event_ids[]=7&event_ids[]=9.
     */
    @Deprecated
    @GET("/api/ios/v1/accounts/{accId}/events.json")
    Call<List<IncidentEvent>> getEventsForEventIds(@Path("accId") String accountId, @Query("event_ids[]") String[] eventIds);

    /**
     * Takes all three ids as Strings, unlike the stack-trace lookup in AppDetailService, and
     * parses the reply into one ErrorModel.
     */
    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/errors/{errId}.json")
    Call<ErrorModel> getErrorById(@Path("accId") String accountId, @Path("appId") String appId, @Path("errId") String errId);

    /**
     * The fixed platform=android query stays in the path template, and no other query parameter is
     * added. The String body is written by whatever converter the Retrofit instance uses. The
     * reply is returned as a raw ResponseBody that the caller has to close.
     */
    @POST("/api/ios/v1/accounts/{accId}/notify_usage.json?platform=android")
    Call<ResponseBody> notifySalesforce(@Body String string, @Path("accId") String accountId);

    /// NEW calls ///

    @GET("/api/ios/v1/accounts/{accId}/applications/{appId}/errors.json")
    Call<ErrorResponse> getErrorsForApplicationIdWithDuration(@Path("accId") String accountId, @Path("appId") String appId, @Query("duration") String duration, @Query("end_time") String endTime);


    //// ROLLUPS CALL

    @GET("/accounts/{accId}/applications/rollups.json")
    Call<RollupModel> getApplicationRollupsForAccId(@Path("accId") String accountId, @Query("end_time") String endTime);

    /**
     * The rollup paths have no /api/ios prefix, so they sit directly under the host root. end_time
     * is their only query parameter.
     */
    @GET("/accounts/{accId}/servers/rollups.json")
    Call<RollupModel> getServerRollupsForAccId(@Path("accId") String accountId, @Query("end_time") String endTime);



    /// INCIDENTS CALLS (Deprecated)

    @Deprecated
    @GET("/api/ios/v3/accounts/{accId}/incidents.json")
    Call<List<IncidentModel>> getIncidentsForAccountId(@Path("accId") String accountId, @Query("lite") boolean lite, @Query("days") String days);

    /**
     * Deprecated: fetches one incident by its id within the account.
     */
    @Deprecated
    @GET("/api/ios/v3/accounts/{accId}/incidents/{inId}.json")
    Call<IncidentModel> getIncidentById(@Path("accId") String accountId, @Path("inId") String incidentId);

    /**
     * Deprecated: POSTs the given String as the body to acknowledge the incident and parses the
     * reply as an IncidentModel.
     */
    @Deprecated
    @POST("/api/ios/v3/accounts/{accId}/incidents/{inId}/acknowledge.json")
    Call<IncidentModel> acknowledgeIncidentById(@Body String request, @Path("accId") String accountId, @Path("inId") String incidentId);
}
