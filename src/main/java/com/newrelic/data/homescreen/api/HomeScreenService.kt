/*
 * Declares the Retrofit endpoints for the home screen. Each POST takes its full URL and headers on
 * every call and returns the raw body: one sends a NerdQuery, the other a widget request.
 */
package com.newrelic.data.homescreen.api

import com.newrelic.core.cds.request.CdsWidgetRequest
import com.newrelic.core.quabedor.api.NerdQuery
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface HomeScreenService {
    @POST
    suspend fun query(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: NerdQuery): ResponseBody
    @POST
    suspend fun getVizData(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body request: CdsWidgetRequest
    ): ResponseBody
}
