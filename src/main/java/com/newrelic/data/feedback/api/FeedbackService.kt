/*
 * Declares the Retrofit call that PUTs a FeedbackBody to /feedback/v2 with caller-supplied headers
 * and the account id as x-account-id, returning the raw response.
 */
package com.newrelic.data.feedback.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface FeedbackService {

    @PUT("/feedback/v2")
    suspend fun submitFeedback(
        @HeaderMap headers: Map<String, String>,
        @Header("x-account-id") accId: Long,
        @Body body: FeedbackRequest.FeedbackBody,
    ): Response<ResponseBody>
}
