/*
 * Declares the plugin requests under /api/ios/v1: the plugin menu, each plugin's components, a
 * component's summary and events, and its summary metric charts. Every call puts the account id,
 * and where needed the plugin and component ids, into the path. Time-bound calls add duration and
 * end_time queries, which are left out when null.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.core.NREventModel;
import com.newrelic.rpm.model.core.PluginModel;
import com.newrelic.rpm.model.graphing.NRMetricModel;
import com.newrelic.rpm.model.nav.PluginMenuItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PluginDetailService {

    @GET("/api/ios/v1/accounts/{accId}/plugins.json") Call<List<PluginMenuItem>>
    getPluginMenuItemsForAccountId(@Path("accId") String accountId);

    /**
     * Same path as getPluginsForAccountIdWithSummary. This form sends end_time, while that one
     * sends include_summary_values.
     */
    @GET("/api/ios/v1/accounts/{accId}/plugins/{plugId}/components.json") Call<List<PluginModel>>
    getPluginsForAccountId(
            @Path("accId") String accountId
            , @Path("plugId") String pluginId
            , @Query("end_time") String endTime
    );

    /**
     * A boolean query is always sent, so false goes out as include_summary_values=false rather
     * than being dropped.
     */
    @GET("/api/ios/v1/accounts/{accId}/plugins/{plugId}/components.json") Call<List<PluginModel>>
    getPluginsForAccountIdWithSummary(
            @Path("accId") String accountId
            , @Path("plugId") String pluginId
            , @Query("include_summary_values") boolean includeSummaryValues
    );

    /**
     * Deprecated but still declared, and the request is built as usual.
     */
    @Deprecated     @GET("/api/ios/v1/accounts/{accId}/plugins/{plugId}/components/{compId}/events.json")
    Call<List<NREventModel>> getEventsForPluginId(
            @Path("accId") String accountId
            , @Path("plugId") String pluginId
            , @Path("compId") String componentId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    @GET("/api/ios/v1/accounts/{accId}/plugins/{plugId}/components/{compId}.json") Call<PluginModel>
    getPluginSummaryForCompId(
            @Path("accId") String accountId
            , @Path("plugId") String pluginId
            , @Path("compId") String componentId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    @GET("/api/ios/v1/accounts/{accId}/plugins/{plugId}/components/{compId}/metric_charts/summary_metric.json")
    Call<List<NRMetricModel>> getPluginMetrics(
            @Path("accId") String accountId
            , @Path("plugId") String pluginId
            , @Path("compId") String componentId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    /**
     * Same path as getPluginMetrics with one extra query. For example, summaryId "7" adds
     * summary_metric_id=7 before duration and end_time.
     */
    @GET("/api/ios/v1/accounts/{accId}/plugins/{plugId}/components/{compId}/metric_charts/summary_metric.json")
    Call<List<NRMetricModel>> getPluginMetricsForSummaryMetricId(
            @Path("accId") String accountId
            , @Path("plugId") String pluginId
            , @Path("compId") String componentId
            , @Query("summary_metric_id") String summaryId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );
}
