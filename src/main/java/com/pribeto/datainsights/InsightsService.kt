/*
 * Retrofit endpoints that POST an event body to the account's events path and return the raw HTTP
 * response.
 */
package com.pribeto.datainsights

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface InsightsService {
    @POST("/v1/accounts/YOUR_ACCOUNT_ID/events")
    suspend fun postDataToInsights(
        @HeaderMap headers: Map<String, String>,
        @Header("X-Insert-Key") insertKey: String,
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * Overload sending only the body, with no insert key or per-call headers.
     */
    @POST("/v1/accounts/YOUR_ACCOUNT_ID/events")
    suspend fun postDataToInsights(
        @Body events: RequestBody
    ): Response<ResponseBody>
}
