/*
 * Reads and writes the actor object that carries the "mobilePushNotification" field of the
 * device-list reply. Like the adapters above it, fromJson loops over names until hasNext is false
 * and routes the one known name to a nested adapter for MobileDeviceListHolder. It builds the
 * result only after endObject. toJson mirrors this by writing that single field.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see DeviceListQuery.Response.Data.ActorWithPushNotification
 */
class DeviceListQuery_Response_Data_ActorWithPushNotificationJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceListQuery.Response.Data.ActorWithPushNotification>() {
    /**
     * Index 0 in this Options matches the JSON name "mobilePushNotification", which is the name
     * the query requests.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobilePushNotification")

    private val nullableMobileDeviceListHolderAdapter:
        JsonAdapter<DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder?> = moshi.adapter(
            DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder::class.java,
            emptySet(),
            "mobilePushNotification",
        )

    override fun fromJson(reader: JsonReader): DeviceListQuery.Response.Data.ActorWithPushNotification {
        reader.beginObject()
        // Starts as null, so a reply with no "mobilePushNotification" key gives an actor whose
        // holder is null rather than a failure.
        var mobilePushNotification: DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobilePushNotification = nullableMobileDeviceListHolderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run before the constructor call, so the reader leaves this object fully consumed
        // for the caller's next read.
        reader.endObject()
        return DeviceListQuery.Response.Data.ActorWithPushNotification(
            mobilePushNotification = mobilePushNotification,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceListQuery.Response.Data.ActorWithPushNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobilePushNotification")
        nullableMobileDeviceListHolderAdapter.toJson(writer, value.mobilePushNotification)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceListQuery.Response.Data.ActorWithPushNotification)"
}
