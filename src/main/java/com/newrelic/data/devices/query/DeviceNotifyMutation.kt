/*
 * Defines a test-push mutation for one device: the GraphQL text, its variables and the shape of
 * its response, decoded through a Moshi adapter made at construction.
 */
package com.newrelic.data.devices.query

import graphql.QueryVariables
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class DeviceNotifyMutation(private val moshi: Moshi) {

    companion object Companion {
        /**
         * The dollar signs are escaped so Kotlin keeps $deviceId as a literal GraphQL variable
         * instead of a string template.
         */
        const val query: String =
                "mutation( \$deviceId: String!) { mobilePushNotificationSendTestPush(deviceId: \$deviceId) { message } }"
    }


    /**
     * Supplies deviceId, which the query declares as a required String.
     */
    data class DeviceNotifyVariables(
            val deviceId: String) : QueryVariables()

    private val adapter = moshi.adapter(Response::class.java)

    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null) {

        @JsonClass(generateAdapter = true)
        data class Data(val mobilePushNotificationSendTestPush: MobilePushNotificationSendTestPush? = null) {

            @JsonClass(generateAdapter = true)
            data class MobilePushNotificationSendTestPush(val message: String? = null)
        }
    }
}
