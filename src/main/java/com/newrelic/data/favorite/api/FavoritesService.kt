/*
 * Declares one suspending Retrofit POST whose full URL, headers and NerdQuery body are all chosen
 * by the caller, returning the raw response body.
 */
package com.newrelic.data.favorite.api

import com.newrelic.core.quabedor.api.NerdQuery
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface FavoritesService {

    @POST
    suspend fun query(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: NerdQuery
    ): ResponseBody
}
