/*
 * Retrofit endpoint that POSTs a list of InsightModel events as the body, with caller-supplied
 * headers plus an X-Insert-Key header, and returns the raw response.
 */
package com.newrelic.analytics.insights

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

public interface InsightsService {
  @POST("/v1/accounts/YOUR_ACCOUNT_ID/events")
  suspend fun postDataToInsights(
    @HeaderMap headers: Map<String, String>,
    @Header("X-Insert-Key") insertKey: String,
    @Body events: List<InsightModel>
  ): Response<ResponseBody>
}
