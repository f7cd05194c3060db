/*
 * Declares the Retrofit calls that post query bodies to the chart data service, each taking its
 * request headers per call. Five calls share the /v3/nrql path and differ only in body and
 * response types, which Retrofit serializes and parses through the converter configured where the
 * service is built. The alert incident call returns a single response rather than a list. The
 * widget calls return an unparsed ResponseBody for the caller to decode.
 */
package com.newrelic.core.cds.api

import com.newrelic.core.cds.request.AlertIssueDetailIncidentChartQueryRequest
import com.newrelic.core.cds.request.CdsDashboardVariablesQueryV3
import com.newrelic.core.cds.request.CdsLogChartQueryV3
import com.newrelic.core.cds.request.CdsMetricsExplorerGroupByQuery
import com.newrelic.core.cds.request.CdsMetricsExplorerQuery
import com.newrelic.core.cds.request.CdsNrqlQueryV3
import com.newrelic.core.cds.request.CdsRawWidgetRequest
import com.newrelic.core.cds.request.CdsWidgetRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CdsService {
    @POST("/v3/nrql")
    suspend fun getNrqlResultV3(
        @HeaderMap headerMap: Map<String, String>,
        @Body cdsNrqlQueryRequest: CdsNrqlQueryV3.Request
    ): List<CdsNrqlQueryV3.Response>

    @POST("/v3/nrql")
    suspend fun getDashboardVariables(
        @HeaderMap headerMap: Map<String, String>,
        @Body cdsNrqlQueryRequest: CdsDashboardVariablesQueryV3.Request
    ): List<CdsDashboardVariablesQueryV3.Response>

    @POST("/v3/nrql")
    suspend fun getLogChartData(
        @HeaderMap headerMap: Map<String, String>,
        @Body cdsLogQueryRequest: CdsLogChartQueryV3.Request
    ): List<CdsLogChartQueryV3.Response>

    @POST("/v3/nrql")
    suspend fun getMetricNrqlResultV3(
        @HeaderMap headerMap: Map<String, String>,
        @Body cdsMetricExplorerRequest: CdsMetricsExplorerQuery.Request
    ): List<CdsMetricsExplorerQuery.Response>

    @POST("/v3/nrql")
    suspend fun getMetricGroupByResultV3(
        @HeaderMap headerMap: Map<String, String>,
        @Body cdsMetricExplorerRequest: CdsMetricsExplorerGroupByQuery.Request
    ): List<CdsMetricsExplorerGroupByQuery.Response>

    @POST("/v2/ext/alerts/violations")
    suspend fun getIssueDetailIncidentChart(
        @HeaderMap headerMap: Map<String, String>,
        @Body cdsAlertIssueDetailIncidentChartQueryRequest: AlertIssueDetailIncidentChartQueryRequest
    ): CdsNrqlQueryV3.Response

    /**
     * No fixed path: the caller supplies it in url, such as a path chosen by CdsRequestFactory,
     * resolved against the base URL.
     */
    @POST
    suspend fun getWidgetData(
        @HeaderMap headerMap: Map<String, String>,
        @Url url: String,
        @Body request: CdsWidgetRequest
    ): ResponseBody

    /**
     * Posts to /v2/nrql, unlike the other NRQL calls, and leaves the body unparsed.
     */
    @POST("/v2/nrql")
    suspend fun getRawNrqlWidgets(
        @HeaderMap headerMap: Map<String, String>,
        @Body request: CdsRawWidgetRequest
    ): ResponseBody
}
