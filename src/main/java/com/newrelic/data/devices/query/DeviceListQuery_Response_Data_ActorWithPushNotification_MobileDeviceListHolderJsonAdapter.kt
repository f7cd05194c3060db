/*
 * Reads and writes the holder object whose "devices" array lists the mobile devices. The list
 * adapter comes from moshi for the parameterized type List<MobileDevice>, so each array element
 * goes through the MobileDevice adapter. Unlike the levels above, fromJson treats an explicit null
 * for "devices" as an error, while a missing key falls back to an empty list.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @see DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder
 */
class DeviceListQuery_Response_Data_ActorWithPushNotification_MobileDeviceListHolderJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("devices")

    /**
     * Types.newParameterizedType keeps the element type at runtime, which a plain List::class.java
     * would lose.
     */
    private val listOfMobileDeviceAdapter:
        JsonAdapter<List<DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder.MobileDevice>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder.MobileDevice::class.java,
            ),
            emptySet(),
            "devices",
        )

    override fun fromJson(reader: JsonReader): DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder {
        reader.beginObject()
        var devices: List<DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder.MobileDevice>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    devices = listOfMobileDeviceAdapter.fromJson(reader)
                    // For example, {"devices":null} throws here with a message naming the
                    // "devices" field and the reader's path, while {"devices":[]} passes with an
                    // empty list.
                    if (devices == null) {
                        throw Util.unexpectedNull("devices", "devices", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} leaves devices null, so the holder gets emptyList(),
        // which matches the data class default.
        return DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder(
            devices = devices ?: emptyList(),
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        listOfMobileDeviceAdapter.toJson(writer, value.devices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder)"
}
