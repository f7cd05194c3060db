/*
 * Holds the response shape of a push-notification mutation and decodes it from a buffered source
 * with one Moshi adapter created when the class is built.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class DeviceNotifyAllMutation(private val moshi: Moshi) {

    companion object Companion

    private val adapter = moshi.adapter(Response::class.java)

    fun toResponse(source: BufferedSource): Response? {
        // Every level defaults to null, so a partial body still decodes instead of failing.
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
