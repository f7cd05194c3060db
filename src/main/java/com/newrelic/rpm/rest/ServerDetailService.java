/*
 * Declares Retrofit GET endpoints for one account's servers: a server record, the server list, a
 * summary, events and five v3 metric-chart series. Each per-server method binds the account id and
 * server id into the path. Most methods also take a duration and end_time query pair, so a
 * summary, events and charts can be fetched for one time window by passing the same values. The
 * five chart methods share one return shape, a map from string keys to V3MetricHolder, and differ
 * only in the chart file named in the path.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.core.NREventModel;
import com.newrelic.rpm.model.core.ServerModel;
import com.newrelic.rpm.model.core.ServerV2Model;
import com.newrelic.rpm.model.graphing.ServerSummary;
import com.newrelic.rpm.model.graphing.V3MetricHolder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServerDetailService {

    /**
     * Both ids are strings substituted into the path; a null id makes Retrofit throw
     * IllegalArgumentException instead of sending a request.
     */
    @GET("/api/ios/v1/accounts/{accId}/servers/{serverId}.json")
    Call<ServerModel> getServerIdForAccountId(@Path("accId") String accId, @Path("serverId") String id);

    /**
     * Lists servers from the v2 path. A null endTime drops end_time from the URL, while the
     * primitive hawthorne flag is always sent, as "true" or "false".
     */
    @GET("/api/ios/v2/accounts/{accId}/servers.json")
    Call<List<ServerV2Model>> getServersForAccountId(@Path("accId") String accId,
                                                               @Query("end_time") String endTime,
                                                               @Query("hawthorne_enabled") boolean hawthorne);

    /**
     * duration and end_time are passed through exactly as the caller formats them, since Retrofit
     * only converts them to strings; a null value leaves that parameter out of the query.
     */
    @GET("/api/ios/v1/accounts/{accId}/servers/{serverId}/summary.json")
    Call<ServerSummary> getSummaryForServerIdWithDuration(@Path("accId") String accId,
                                                          @Path("serverId") String id,
                                                          @Query("duration") String duration,
                                                          @Query("end_time") String endtime);

    /**
     * Uses the same path parameters and time window as the summary call and returns the events as
     * a list.
     */
    @GET("/api/ios/v1/accounts/{accId}/servers/{serverId}/events.json")
    Call<List<NREventModel>> getEventsForServerIdWithDuration(@Path("accId") String accId,
                                                              @Path("serverId") String id,
                                                              @Query("duration") String duration,
                                                              @Query("end_time") String endtime);

    /**
     * The path placeholder is named id while the Java parameter is accId; the annotation value
     * does the binding, so the account id fills the {id} segment.
     */
    @GET("/api/ios/v3/accounts/{id}/servers/{serverId}/metric_charts/servers_cpu.json")
    Call<HashMap<String, V3MetricHolder>>getCpuForServerIdWithDuration(@Path("id") String accId,
                                                                       @Path("serverId") String id,
                                                                       @Query("duration") String duration,
                                                                       @Query("end_time") String endtime);

    /**
     * Works like the CPU chart and differs only in the chart file requested. Because the response
     * type is the same, results from any of the chart calls in this interface can be read by the
     * same code.
     */
    @GET("/api/ios/v3/accounts/{id}/servers/{serverId}/metric_charts/servers_fullest_disk.json")
    Call<HashMap<String, V3MetricHolder>> getFullestDiskForServerIdWithDuration(@Path("id") String accId,
                                                                                @Path("serverId") String id,
                                                                                @Query("duration") String duration,
                                                                                @Query("end_time") String endtime);

//    total box memory
    @GET("/api/ios/v3/accounts/{id}/servers/{serverId}/metric_charts/servers_physical_memory.json")
    Call<HashMap<String, V3MetricHolder>> getPhysicalMemoryForServerIdWithDuration(@Path("id") String accId,
                                                                                   @Path("serverId") String id,
                                                                                   @Query("duration") String duration,
                                                                                   @Query("end_time") String endtime);

//    network io charts
    @GET("/api/ios/v3/accounts/{id}/servers/{serverId}/metric_charts/servers_network_io.json")
    Call<HashMap<String, V3MetricHolder>> getNetworkIOForServerIdWithDuration(@Path("id") String accId,
                                                                              @Path("serverId") String id,
                                                                              @Query("duration") String duration,
                                                                              @Query("end_time") String endtime);

//    disk utilization charts
    @GET("/api/ios/v3/accounts/{id}/servers/{serverId}/metric_charts/servers_disk_utilization.json")
    Call<HashMap<String, V3MetricHolder>> getDiskUtilizationForServerIdWithDuration(@Path("id") String accId,
                                                                                    @Path("serverId") String id,
                                                                                    @Query("duration") String duration,
                                                                                    @Query("end_time") String endtime);
}
