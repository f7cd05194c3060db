/*
 * Reads and writes the outer object of the device-list reply. fromJson walks the object's names,
 * hands the "data" value to the Data adapter looked up from moshi, and skips every other name, so
 * extra fields in the reply are ignored.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see DeviceListQuery.Response
 */
class DeviceListQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceListQuery.Response>() {
    /**
     * selectName matches "data" as index 0 against these pre-encoded names, and any other name
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<DeviceListQuery.Response.Data?> =
        moshi.adapter(DeviceListQuery.Response.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): DeviceListQuery.Response {
        reader.beginObject()
        var data: DeviceListQuery.Response.Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "data" appears twice, the last value is kept. If it is absent, data stays
                // null.
                0 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceListQuery.Response(
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceListQuery.Response?) {
        if (value == null) {
            // Nulls are refused here, and nullSafe() supplies the null handling.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceListQuery.Response)"
}
