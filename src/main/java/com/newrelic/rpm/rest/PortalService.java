/*
 * Declares the Retrofit endpoints for the healthmap portal API under /api/v1/accounts/{accId}.
 * Three are POST calls that send a request model as the JSON body, and one is a GET for entity
 * types. Each method only builds a Call; nothing is sent until the caller executes or enqueues it.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.healthmap.HealthmapEntityRequest;
import com.newrelic.rpm.model.healthmap.HealthmapEntityResponse;
import com.newrelic.rpm.model.healthmap.HealthmapEntityTypesResponse;
import com.newrelic.rpm.model.healthmap.HealthmapFilterHolder;
import com.newrelic.rpm.model.healthmap.HealthmapFilterRequest;
import com.newrelic.rpm.model.healthmap.HealthmapMetricMap;
import com.newrelic.rpm.model.healthmap.HealthmapSummaryRequest;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PortalService {

    /**
     * The body is parsed as a map from string keys to metric maps. The account id is a long here
     * rather than a String as in the other services, and is written into the path as its decimal
     * digits.
     */
    @POST("/api/v1/accounts/{accId}/summaryMetrics")
    Call<Map<String, HealthmapMetricMap>> getMetricSummaryMap(@Path("accId") long accId,
                                                              @Body HealthmapSummaryRequest request);

    @POST("/api/v1/accounts/{accId}/entities")
    Call<HealthmapEntityResponse> getEntities(@Path ("accId") long accId,
                                              @Body HealthmapEntityRequest request);

    @GET("/api/v1/accounts/{accId}/entityTypes")
    Call<HealthmapEntityTypesResponse> getEntityTypes(@Path ("accId") long accId);

    @POST("/api/v1/accounts/{accId}/filters")
    Call<List<HealthmapFilterHolder>> getFilters(@Path ("accId") long accId,
                                                 @Body HealthmapFilterRequest request);
}
