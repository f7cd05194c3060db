/*
 * Declares Retrofit GETs for an account's browser apps: the list of apps, one app's summary, and
 * five v3 chart series that share one signature. The account and browser ids fill the path, while
 * duration and end_time become query parameters that select the time window. Every chart reply is
 * parsed into a map from a string key to V3MetricHolder.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.core.BrowserModel;
import com.newrelic.rpm.model.graphing.V3MetricHolder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BrowserDetailService {

    /**
     * Sends end_time but no duration. CoreService declares this same path with no query parameter
     * at all, so the two requests differ only by end_time.
     */
    @GET("/api/ios/v2/accounts/{accId}/browsers.json")
    Call<List<BrowserModel>> getBrowsersByAccountId(@Path("accId") String accountId, @Query("end_time") String endTime);

    /**
     * Returns the summary of one browser app over the window. The chart methods below take the
     * same four arguments in the same order and differ only in the chart file name.
     */
    @GET("/api/ios/v2/accounts/{accId}/browsers/{browserId}.json")
    Call<BrowserModel> getBrowserSummaryByBrowserId(@Path("accId") String accountId, @Path("browserId") String browserId, @Query("duration") String duration, @Query("end_time") String endTime);

    //new page load time chart
    @GET("/api/ios/v3/accounts/{accId}/browsers/{browserId}/metric_charts/browser_load_time.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserPageloadTimeChart(@Path("accId") String accountId, @Path("browserId") String browserId, @Query("duration") String duration, @Query("end_time") String endTime);

    //new apdex chart
    @GET("/api/ios/v3/accounts/{accId}/browsers/{browserId}/metric_charts/browser_apdex.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserApdexChart(@Path("accId") String accountId, @Path("browserId") String browserId, @Query("duration") String duration, @Query("end_time") String endTime);

    //new JS errors chart
    @GET("/api/ios/v3/accounts/{accId}/browsers/{browserId}/metric_charts/browser_js_errors.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserJSErrorsChart(@Path("accId") String accountId, @Path("browserId") String browserId, @Query("duration") String duration, @Query("end_time") String endTime);

    //new throughput chart
    @GET("/api/ios/v3/accounts/{accId}/browsers/{browserId}/metric_charts/throughput_by_browser.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserThroughputChart(@Path("accId") String accountId, @Path("browserId") String browserId, @Query("duration") String duration, @Query("end_time") String endTime);

    //new ajax response time chart
    @GET("/api/ios/v3/accounts/{accId}/browsers/{browserId}/metric_charts/browser_ajax_response_time.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserAjaxResponseTimeChart(@Path("accId") String accountId, @Path("browserId") String browserId, @Query("duration") String duration, @Query("end_time") String endTime);

}
