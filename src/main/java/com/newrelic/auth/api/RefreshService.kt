/*
 * Declares a Retrofit endpoint that POSTs a refresh body to a URL supplied on each call, with
 * caller-supplied headers, and returns the raw response body from a suspending call.
 */
package com.newrelic.auth.api

import com.newrelic.auth.query.RefreshTokenQuery.RefreshBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface RefreshService {
    @POST
    suspend fun refreshToken(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body refreshBody: RefreshBody
    ): ResponseBody
}
