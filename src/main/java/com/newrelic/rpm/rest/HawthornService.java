/*
 * Declares the Retrofit requests for alert events, target health, incidents, violations and
 * violation charts under /mobile/v1/accounts/{accId}. Each method only describes a request and
 * returns a Call that the caller runs with execute or enqueue. The account id goes into the path
 * in every method except getViolationsLineChart, which takes a ready URL and sends the id in a
 * header. Query values are appended in parameter order. Null String values are left out, while
 * int, long and boolean values are always sent.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.hawthorn.HawthornEventResponse;
import com.newrelic.rpm.model.hawthorn.HawthornHealthStatusResponse;
import com.newrelic.rpm.model.hawthorn.HawthornIncidentDetail;
import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;
import com.newrelic.rpm.model.hawthorn.HawthornUser;
import com.newrelic.rpm.model.hawthorn.ViolationChartMetric;
import com.newrelic.rpm.model.hawthorn.ViolationsResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HawthornService {

    /**
     * Header name used by getViolationsLineChart. There the caller supplies the whole URL, so no
     * path template is left to carry the account id.
     */
    String ACCOUNT_ID_HEADER = "Nr-Account-Id";

    /**
     * Example: accId 12, page 0, size 20, targetId "g1" and targetType "T" build
     * /mobile/v1/accounts/12/recent_events.json?page=0&size=20&targetGroupId=g1&targetType=T. Note
     * that targetId goes out under the name targetGroupId.
     */
    @GET("/mobile/v1/accounts/{accId}/recent_events.json")
    Call<HawthornEventResponse> getHawthornEventsForTarget(
            @Path("accId") long accId
            , @Query("page") int page
            , @Query("size") int size
            , @Query("targetGroupId") String targetId
            , @Query("targetType") String targetType
    );

    /**
     * A boolean query is written as text, so includeInstanceId true adds include_instance_id=true.
     */
    @GET("/mobile/v1/accounts/{accId}/target/status.json")
    Call<HawthornHealthStatusResponse> getHawthornHealthStatus(
            @Path("accId") long accId
            , @Query("page") int page
            , @Query("size") int size
            , @Query("targetGroupId") String targetId
            , @Query("targetType") String targetType
            , @Query("include_instance_id") boolean includeInstanceId
    );

    /**
     * Same endpoint as getHawthornIncidents, plus a searchText filter that is dropped when null.
     * Here accId is a String, while most methods in this interface take a long.
     */
    @GET("/mobile/v1/accounts/{accId}/incidents.json")
    Call<HawthornIndexResponse> searchHawthornIncidents(
            @Path("accId") String accId
            , @Query("searchText") String searchText
            , @Query("type") String type
            , @Query("sortBy") String sortBy
            , @Query("page") int page
            , @Query("size") int size
    );

    @GET("/mobile/v1/accounts/{accId}/incidents.json")
    Call<HawthornIndexResponse> getHawthornIncidents(
            @Path("accId") String accId
            , @Query("type") String type
            , @Query("sortBy") String sortBy
            , @Query("page") int page
            , @Query("size") int size
    );

    @GET("/mobile/v1/accounts/{accId}/incidents/{incidentId}.json")
    Call<HawthornIncidentDetail> getIncidentDetail(
            @Path("accId") long accId
            , @Path("incidentId") String incidentId
    );

    @GET("/mobile/v1/accounts/{accId}/incidents/{incidentId}/events.json")
    Call<HawthornEventResponse> getIncidentEventLogs(
            @Path("accId") long accId
            , @Path("incidentId") String incidentId
            , @Query("page") int page
            , @Query("size") int size
    );

    @GET("/mobile/v1/accounts/{accId}/users/{userId}.json")
    Call<HawthornUser> getHawthornUserForAcknowledgedId(
            @Path("accId") long accId
            , @Path("userId") String userId
    );

    /**
     * The String body and the acknowledged_by query go out in one PUT. The reply stays an unparsed
     * ResponseBody, which the caller must close to free the connection.
     */
    @PUT("/mobile/v1/accounts/{accId}/incidents/{incidentId}.json")
    Call<ResponseBody> acknowledgeIncident(
            @Body String ackInfo
            , @Path("accId") long accId
            , @Path("incidentId") String incidentId
            , @Query("acknowledged_by") long uid
    );

    /**
     * stringIds and supports_baseline are sent as true or false on every call, because boolean
     * parameters cannot be null.
     */
    @GET("/mobile/v1/accounts/{accId}/violations.json")
    Call<ViolationsResponse> getHawthornViolationsForTarget(
            @Path("accId") long accId
            , @Query("page") int page
            , @Query("size") int size
            , @Query("targetInstanceId") String targetId
            , @Query("targetType") String targetType
            , @Query("stringIds") boolean stringIds
            , @Query("supports_baseline") boolean supportsBaseline
    );

    @GET("/mobile/v1/accounts/{accId}/incidents/{incidentId}/violations.json")
    Call<ViolationsResponse> getViolationsForIncidentId(
            @Path("accId") long accId
            , @Path("incidentId") String incidentId
            , @Query("sortBy") String sortBy
            , @Query("page") int page
            , @Query("size") int size
            , @Query("searchText") String searchText
            , @Query("id") String id
            , @Query("stringIds") boolean stringIds
            , @Query("supports_baseline") boolean supportsBaseline
    );

    @GET("/mobile/v1/accounts/{accId}/charts/violations.json")
    Call<List<ViolationChartMetric>> getViolationsChart(
            @Path("accId") long accId
            , @Query("timestamp") long timestamp
            , @Query("violation_id") String violationId
    );

    @GET Call<List<ViolationChartMetric>> getViolationsLineChart(
            @Url String url, @Header(HawthornService.ACCOUNT_ID_HEADER) long accId
    );

}
