/*
 * Retrofit interface whose single call PUTs a map body with caller-supplied headers to a URL given
 * on each call and returns the raw body.
 */
package com.pribeto.data.link

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url

interface LinkApiService {
    @PUT
    suspend fun createHurlState(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body requestBody: Map<String, @JvmSuppressWildcards Any>
    ): ResponseBody
}
