/*
 * Declares the Retrofit endpoints for one account's synthetics monitors: locations, stoplights,
 * monitor lists and labels, a PATCH that updates a monitor, and per-monitor stats, failures,
 * results and jobs. Most paths sit under /api/mobile/v1.0/accounts/{accId}. Per-monitor calls add
 * {mId}, and the result calls add {rId} as well. Time-ranged calls take since and until as longs,
 * written into the query as decimal numbers.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.synthetics.SyntheticsAvailability;
import com.newrelic.rpm.model.synthetics.SyntheticsDataPointResponse;
import com.newrelic.rpm.model.synthetics.SyntheticsEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsEvents;
import com.newrelic.rpm.model.synthetics.SyntheticsJob;
import com.newrelic.rpm.model.synthetics.SyntheticsLabel;
import com.newrelic.rpm.model.synthetics.SyntheticsLocation;
import com.newrelic.rpm.model.synthetics.SyntheticsMetricsResponse;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.model.synthetics.SyntheticsResponse;
import com.newrelic.rpm.model.synthetics.SyntheticsResult;
import com.newrelic.rpm.model.synthetics.SyntheticsStoplight;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SyntheticsService {

    @GET("/api/mobile/v1.0/accounts/{accId}/locations/list.json")
    Call<HashMap<String, SyntheticsLocation>> getLocations(@Path ("accId") String accId);

    /**
     * Uses the same endpoint as getLocations, but the converter parses the body as a list of
     * locations instead of a string-keyed map. Only the variant that matches the JSON shape of the
     * response will deserialize.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/locations/list.json")
    Call<List<SyntheticsLocation>> getLocationsAsync(@Path ("accId") String accId);

    /**
     * Unlike the other paths, this one has no /api/mobile prefix. Because it starts with a slash,
     * Retrofit resolves it from the host root of the base URL.
     */
    @GET("/accounts/{accId}/monitors/stoplights.json")
    Call<HashMap<String, SyntheticsStoplight>> getSyntheticsStoplights(@Path ("accId") String accId);

    @GET("/api/mobile/v1.0/accounts/{accId}/monitors.json")
    Call<List<SyntheticsMonitor>> getSyntheticsMonitors(@Path ("accId") String accId);

    /**
     * Each map entry becomes one query parameter on the monitors path. Retrofit rejects a null
     * map, key or value with an IllegalArgumentException. An empty map produces the same request
     * as the one-argument overload.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors.json")
    Call<List<SyntheticsMonitor>> getSyntheticsMonitors(@Path ("accId") String accId, @QueryMap Map<String, String> params);

    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/stats/availability.json")
    Call<HashMap<String, SyntheticsAvailability>> getAvailabilityForMonitor(@Path ("accId") String accId,
                                                                            @Path ("mId") String mId);
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/labels.json")
    Call<List<SyntheticsLabel>> getSyntheticsLabels(@Path ("accId") String accId);

    /**
     * Serializes the given monitor as the JSON body of a PATCH to that monitor's path and parses
     * the reply as a monitor.
     */
    @PATCH("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}.json")
    Call<SyntheticsMonitor> changeMonitorStatus(@Path ("accId") String accId,
                                            @Path ("mId") String mId,
                                            @Body SyntheticsMonitor monitor);

    /**
     * attribute and facet choose which series the timeseries endpoint returns, and since and until
     * bound the window.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/stats/timeseries.json")
    Call<SyntheticsMetricsResponse> getLoadtimeChartForMonitor(@Path ("accId") String accId,
                                                               @Path ("mId") String mId,
                                                               @Query("attribute") String attribute,
                                                               @Query("facet") String facet,
                                                               @Query("since") long since,
                                                               @Query("until") long until);

    /**
     * Calls the same timeseries endpoint with the same parameters as getLoadtimeChartForMonitor;
     * the two differ only in the attribute value the caller supplies.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/stats/timeseries.json")
    Call<SyntheticsMetricsResponse> getAverageLoadSizeChart(@Path ("accId") String accId,
                                                            @Path ("mId") String mId,
                                                            @Query("attribute") String attribute,
                                                            @Query("facet") String facet,
                                                            @Query("since") long since,
                                                            @Query("until") long until);

    /**
     * The events come back wrapped in the generic SyntheticsResponse container, unlike
     * getMonitorFailures, which returns a bare list.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/stats/slowestruns.json")
    Call<SyntheticsResponse<SyntheticsEvents>> getMonitorSlowest(@Path ("accId") String accId,
                                                                 @Path ("mId") String mId,
                                                                 @Query("since") long since,
                                                                 @Query("until") long until);

    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/downtimes.json")
    Call<List<SyntheticsEvent>> getMonitorFailures(@Path ("accId") String accId,
                                                   @Path ("mId") String mId,
                                                   @Query("since") long since,
                                                   @Query("until") long until);

    /**
     * rollup is a primitive boolean, so it is always sent, as "true" or "false", along with the
     * attribute, facet and time window.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/stats/datapoints.json")
    Call<SyntheticsDataPointResponse> getDataPoints(@Path ("accId") String accId,
                                                    @Path ("mId") String mId,
                                                    @Query("attribute") String attribute,
                                                    @Query("facet") String facet,
                                                    @Query ("rollup") boolean rollup,
                                                    @Query("since") long since,
                                                    @Query("until") long until);

    /**
     * Fetches one result by rId under a monitor. getJobForResultId uses the same path with
     * /job.json appended.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/results/{rId}.json")
    Call<SyntheticsResult> getResultDetail(@Path ("accId") String accId,
                                           @Path ("mId") String mId,
                                           @Path ("rId") String rId);

    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}/results/{rId}/job.json")
    Call<SyntheticsJob> getJobForResultId(@Path ("accId") String accId,
                                          @Path ("mId") String mId,
                                          @Path ("rId") String rId);

    /**
     * Uses the same path as changeMonitorStatus but reads it with GET instead of PATCH.
     */
    @GET("/api/mobile/v1.0/accounts/{accId}/monitors/{mId}.json")
    Call<SyntheticsMonitor> getMonitorForId(@Path ("accId") String accId,
                                            @Path ("mId") String mId);

}
