/*
 * Turns feedback from the app into a FeedbackBody and sends it: getBody flattens the screen
 * attributes plus the account id into a JSON string, and submitFeedback passes that body with
 * query headers to FeedbackService inside HttpRetry.retryCall, reducing the outcome to an
 * HttpResult.
 */
package com.newrelic.data.feedback.api

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.Buffer

class FeedbackRequest(
    private val moshi: Moshi,
    val service: FeedbackService,
) {
    /**
     * The constant's name, POSITIVE or NEGATIVE, is sent as the feedbackType string.
     */
    enum class FeedbackType {
        POSITIVE,
        NEGATIVE,
    }

    /**
     * getBody never sets artifactId or origin, so the bodies it builds always carry these
     * defaults.
     */
    @JsonClass(generateAdapter = true)
    data class FeedbackBody(
        val artifactId: String = "nr1-android.mobile-app",
        val environment: String,
        val feedbackType: String,
        val message: String?,
        val platformUrl: String,
        val origin: String = "NAVIGATION_BUTTON",
        val platformState: String,
    )

    /**
     * A response that arrives but is not 2xx still yields Success(false); only a thrown exception,
     * including one from getBody, is logged and becomes Error.
     */
    suspend fun submitFeedback(
        accountId: Long,
        platformStateAttributes: Map<String, String>,
        feedbackType: FeedbackType,
        message: String?,
        environment: String,
        scheme: String,
    ): HttpResult<Boolean> = try {
        HttpResult.Success(
            HttpRetry.retryCall(3) {
                // getBody runs inside the retried block, so the body is rebuilt each time the
                // block runs.
                service.submitFeedback(
                    headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.MOBILE_APP, QuerySource.Feature.ACCOUNT_INFO),
                    accId = accountId,
                    body = getBody(
                        accountId = accountId,
                        platformStateAttributes = platformStateAttributes,
                        feedbackType = feedbackType,
                        message = message,
                        environment = environment,
                        scheme = scheme,
                    ),
                )
            }.isSuccessful,
        )
    } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
    }

    fun getBody(
        accountId: Long,
        platformStateAttributes: Map<String, String>,
        feedbackType: FeedbackType,
        message: String?,
        environment: String,
        scheme: String,
    ): FeedbackBody {
        val type = feedbackType.name
        // The copy keeps the input map's order and accountId goes last, replacing any attribute
        // with that key: {"screen":"home"} with account 42 becomes
        // {"screen":"home","accountId":"42"}.
        val payload = LinkedHashMap<String, String>(platformStateAttributes).apply {
            put("accountId", accountId.toString())
        }
        // Kept only on OutOfMemoryError; any other serialization exception leaves getBody.
        var platformState = "{\"error\": \"JSON too large to serialize\"}"
        try {
            val buffer = Buffer()
            val writer = JsonWriter.of(buffer)
            // The indent makes platformState multi-line JSON, and a new Moshi is built on every
            // call.
            writer.indent = "  "
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(Map::class.java)
                .toJson(writer, payload)
            platformState = buffer.readUtf8()
        } catch (e: OutOfMemoryError) {
            // Keep the placeholder when the attributes are too large to serialize
        }
        return FeedbackBody(
            environment = environment,
            feedbackType = type,
            message = message,
            platformUrl = scheme,
            platformState = platformState,
        )
    }

    companion object
}
