package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.cds.CdsResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every endpoint here is a POST with the same CdsMetricRequestBody. The path alone selects whether
 * metrics, a breakdown chart or an aggregate is returned.
 */
public interface CdsService {

    @POST("/v1/metrics.json")
    Call<CdsResponse> getMetricLineChart(@Body CdsMetricRequestBody bodyParams);

    /**
     * This is the same endpoint and body as getMetricLineChart. Only the declared result type
     * differs: the reply comes back as its raw body, unparsed.
     */
    @POST("/v1/metrics.json")
    Call<ResponseBody> getMetricsResponse(@Body CdsMetricRequestBody bodyParams);

    @POST("/v1/charts/scope_breakdown.json")
    Call<CdsResponse> getScopeBreakdownChart(@Body CdsMetricRequestBody bodyParams);

    @POST("/v1/charts/application_breakdown.json")
    Call<CdsResponse> getAppBreakdownChart(@Body CdsMetricRequestBody bodyParams);

    @POST("/v1/charts/browser_breakdown.json")
    Call<CdsResponse> getBrowserBreakdownChart(@Body CdsMetricRequestBody bodyParams);

    @POST("/v1/charts/background_breakdown.json")
    Call<CdsResponse> getBackgroundBreakdownChart(@Body CdsMetricRequestBody bodyParams);

    @POST("/v1/aggregate.json")
    Call<CdsResponse> getAggregate(@Body CdsMetricRequestBody bodyParams);
}
