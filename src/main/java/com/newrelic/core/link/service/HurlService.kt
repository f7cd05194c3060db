/*
 * Retrofit service with two suspend calls, each taking caller-built headers and a full URL: a PUT
 * that sends a map as the body, and a GET decoded into HurlResponse.
 */
package com.newrelic.core.link.service

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url

interface HurlService {
    @PUT
    suspend fun createHurlState(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body requestBody: Map<String, @JvmSuppressWildcards Any>
    ): ResponseBody

    @GET
    suspend fun getHurlResponse(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): HurlResponse
}
