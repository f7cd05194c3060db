package com.newrelic.login.query

import android.content.Context
import com.newrelic.analytics.insights.InsightModel
import com.newrelic.analytics.insights.InsightsService
import com.newrelic.api.QuerySource
import com.newrelic.common.EncryptionUtil
import app.env.AuthProvider
import com.newrelic.host.DynamicHost
import com.newrelic.login.api.LoginService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import preferences.DashboardPreferences
import app.util.buildQueryHeaders
import java.io.IOException
import okio.BufferedSource

class RegisterDeviceForPushMutation(
    private val context: Context,
    private val prefs: DashboardPreferences,
    private val moshi: Moshi,
    val service: LoginService,
    private val insightsService: InsightsService
) {
    /**
     * Lenient mode lets the reader accept JSON that strict parsing would reject, so a loosely
     * formed body still gets parsed.
     */
    private val adapter = moshi.newBuilder().build().adapter<Response>(Response::class.java).lenient()

    /**
     * The caller adds the scheme and the /graphql path to the host resolved for this region code
     * and staging flag.
     */
    private fun getHost(
        isStaging: Boolean,
        regionCode: String
    ) = DynamicHost.QUABEDOR.resolveHost(regionCode, isStaging)

    /**
     * Reports a failed device registration to Insights.
     *
     * This function constructs an event model with relevant details about the failure,
     * including the device token, staging status, region code, and exception information.
     * The event is then recorded using the provided [insightsService].
     *
     * @param gcmToken The device's Google Cloud Messaging (GCM) token.
     * @param isStaging A flag indicating whether the registration attempt was in a staging environment.
     * @param regionCode The region code where the registration attempt was made.
     * @param ex The exception that caused the registration to fail.
     */
    private fun reportFailedDeviceRegistration(gcmToken: String, isStaging: Boolean, regionCode: String, ex: Exception) {
        val event = InsightModel(context, "FAILURE", InsightModel.Category.Notification)
        event.deviceToken = gcmToken
        // Both inputs go into one pipe-separated string, e.g. "isStaging=true|regionCode=EU".
        event.description = "isStaging=$isStaging|regionCode=$regionCode"
        // The message is null for exceptions created without one, so the event may carry no
        // exception text.
        event.exception = ex.message
        event.workflow = "Push Registration"
        event.name = "Register Device Failure"
        event.regionCode = regionCode

        // The first argument is decrypted again on every report. It is not cached.
        event.recordEvent(
            EncryptionUtil("ENCRYPTION_KEY_PLACEHOLDER")
                .decrypt("V4SI1VZGPUHEBFncWfWj3MzQMQTNqX1cx69ZLEbwPuVifU/segwapH+dmA1N4Fd+fy4RZaeQelwtEksIFzGHysspAqSnyla8w/qQFEk=").orEmpty(),
            insightsService,
            prefs
        )
    }

    /**
     * Reports a success device registration event to Insights.
     *
     * This function constructs an event model with relevant details about the device registration,
     * including the device token, staging status, region code, and records it using [insightsService].
     *
     * @param gcmToken The device's Google Cloud Messaging (GCM) token.
     * @param isStaging  A boolean indicating whether the registration was done in a staging environment.
     * @param regionCode  The region code where the device registration took place.
     */
    private fun reportSuccessDeviceRegistration(gcmToken: String, isStaging: Boolean, regionCode: String) {
        val event = InsightModel(context, "SUCCESS", InsightModel.Category.Notification)
        event.deviceToken = gcmToken
        event.description = "isStaging=$isStaging|regionCode=$regionCode"
        event.workflow = "Push Registration"
        event.name = "Register Device Success"
        event.regionCode = regionCode

        event.recordEvent(
            EncryptionUtil("ENCRYPTION_KEY_PLACEHOLDER")
                .decrypt("V4SI1VZGPUHEBFncWfWj3MzQMQTNqX1cx69ZLEbwPuVifU/segwapH+dmA1N4Fd+fy4RZaeQelwtEksIFzGHysspAqSnyla8w/qQFEk=").orEmpty(),
            insightsService,
            prefs
        )
    }


    /**
     * Malformed JSON throws IOException. workerRegisterDevice turns that into a reported failure.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * Request and parse failures are not thrown. Each one is reported to Insights and returned as
     * HttpResult.Error. Every path reports exactly once, and only a response containing
     * data.device yields Success(true).
     */
    suspend fun workerRegisterDevice(
        accessToken: String,
        tokenType: String,
        version: String,
        deviceId: String?,
        name: String,
        fcmToken: String,
        os: String,
        isStaging: Boolean,
        regionCode: String
    ): HttpResult<Boolean> {
        val responseBody = try {
            // The header name comes from the token type, so the access token is sent under the
            // header that type expects.
            val headerKey = AuthProvider.forTokenType(tokenType).authHeader
            val headers = mutableMapOf(headerKey to accessToken).apply {
                // The query headers are added after the auth entry, so putAll would replace it if
                // they share a key.
                putAll(buildQueryHeaders(ProductFeatures.MOBILE_APP, QuerySource.Feature.PUSH_NOTIFICATION))
            }
            val host = "https://${getHost(isStaging, regionCode)}/graphql"

            // The whole request block runs again on each attempt, so the query and variables are
            // rebuilt every time.
            HttpRetry.retryCall(3, 500L, 5_000L, 5.0) {
               // ${'$'} emits a literal $, so GraphQL variable names are not read as Kotlin
               // templates. The "device" alias is the key that Response.Data reads.
               val query = """mutation(${'$'}version:SemVer!, ${'$'}deviceId:String!, ${'$'}name:String!, ${'$'}token:SecureValue!, ${'$'}os: String!) { device:mobilePushNotificationAddDevice(appVersion:${'$'}version, deviceId:${'$'}deviceId, deviceName:${'$'}name, deviceToken:${'$'}token, operatingSystem:${'$'}os) { userId deviceToken } }"""

                val deviceVariables = DeviceRegisterVariables(
                    version,
                    deviceId,
                    name,
                    fcmToken,
                    os
                )
                val nerdQuery = LoginNerdQuery(query, deviceVariables)
                service.query(host, headers, nerdQuery)
            }
        } catch (ex: Exception) {
            reportFailedDeviceRegistration(fcmToken, isStaging, regionCode, ex)
            return HttpResult.Error(ex)
        }

        return try {
            val response = responseBody.use { toResponse(it.source()) }
            val mobileDevice = response?.data?.device
            // A response that parses but lacks data.device is still a failed registration.
            if (mobileDevice == null) {
                val ex = Exception("Device returned null from quabedor")
                reportFailedDeviceRegistration(fcmToken, isStaging, regionCode, ex)
                return HttpResult.Error(ex)
            }

            reportSuccessDeviceRegistration(fcmToken, isStaging, regionCode)
            HttpResult.Success(true)
        } catch (ex: Exception) {
            reportFailedDeviceRegistration(fcmToken, isStaging, regionCode, ex)
            HttpResult.Error(ex)
        }
    }

    /**
     * Every field defaults to null, so a missing key parses as null instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val device: MobileDevice? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class MobileDevice(
                val deviceToken: String? = null,
                val userId: Long? = null
            )
        }
    }

    /**
     * The property names mirror the variables declared in the mutation: version, deviceId, name,
     * token and os.
     */
    data class DeviceRegisterVariables(
        private val version: String,
        private val deviceId: String?,
        private val name: String,
        private val token: String?,
        private val os: String,
    ) : LoginNerdQuery.Variables()

    companion object {

    }

}
