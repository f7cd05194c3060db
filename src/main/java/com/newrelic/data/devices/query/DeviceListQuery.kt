/*
 * Defines a GraphQL query text that asks for every mobile push-notification device of the current
 * actor, and decodes the JSON reply into nested data classes. The reply body, as a BufferedSource,
 * goes to toResponse, which runs it through a Response adapter taken from the Moshi instance once
 * per DeviceListQuery. Each level down to the device list may be null, and the list itself
 * defaults to empty.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class DeviceListQuery(private val moshi: Moshi) {

    companion object {
        const val query =
            "query MobileDeviceList{ actor { mobilePushNotification {\n      devices {\n        appVersion\n        deviceName\n        deviceId\n        operatingSystem\n        userId\n      }\n    }\n  }\n}"
    }

    private val adapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: ActorWithPushNotification? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class ActorWithPushNotification(
                val mobilePushNotification: MobileDeviceListHolder? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class MobileDeviceListHolder(
                    val devices: List<MobileDevice> = listOf()
                ) {
                    @JsonClass(generateAdapter = true)
                    data class MobileDevice(
                        val appVersion: String,
                        val deviceId: String,
                        val deviceName: String,
                        val operatingSystem: String,
                        val userId: Long
                    )
                }
            }
        }
    }
}
