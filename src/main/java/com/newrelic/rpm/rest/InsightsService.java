/*
 * Posts a list of event models as one JSON request to a fixed events path, with the insert key
 * supplied per call in the X-Insert-Key header.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.InsightModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface InsightsService {

    @POST("/v1/accounts/1/events")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> postDataToInsights(@Header("X-Insert-Key") String insightApiKey, @Body List<InsightModel> insightModel);
}
