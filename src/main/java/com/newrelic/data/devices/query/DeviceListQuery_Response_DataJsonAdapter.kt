/*
 * Reads and writes the "data" object of the device-list reply, one level below Response. The
 * adapter for the "actor" value is looked up from moshi once, when this adapter is built, and is
 * reused on every call. fromJson keeps only "actor", so {"actor":{...},"extra":1} yields a Data
 * with that actor and drops "extra".
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see DeviceListQuery.Response.Data
 */
class DeviceListQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceListQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    /**
     * The trailing "actor" argument names the field that Moshi reports in errors from this adapter
     * lookup.
     */
    private val nullableActorWithPushNotificationAdapter:
        JsonAdapter<DeviceListQuery.Response.Data.ActorWithPushNotification?> = moshi.adapter(
            DeviceListQuery.Response.Data.ActorWithPushNotification::class.java,
            emptySet(),
            "actor",
        )

    override fun fromJson(reader: JsonReader): DeviceListQuery.Response.Data {
        reader.beginObject()
        var actor: DeviceListQuery.Response.Data.ActorWithPushNotification? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actor = nullableActorWithPushNotificationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole nested value, however deep, so the reader stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceListQuery.Response.Data(
            actor = actor,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceListQuery.Response.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorWithPushNotificationAdapter.toJson(writer, value.actor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceListQuery.Response.Data)"
}
