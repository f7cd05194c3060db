/*
 * Retrofit service with one suspending POST whose headers and URL are given per call, sending a
 * NerdQuery and returning the raw ResponseBody.
 */
package com.newrelic.data.lastviewed.query.api

import com.newrelic.core.quabedor.api.NerdQuery
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface LastViewedService {
    @POST
    suspend fun query(
        @HeaderMap headers: Map<String, String>?,
        @Url url: String,
        @Body body: NerdQuery
    ): ResponseBody
}
