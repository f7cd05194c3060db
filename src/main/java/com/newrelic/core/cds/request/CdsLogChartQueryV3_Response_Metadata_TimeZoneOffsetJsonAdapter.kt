/*
 * Converts one TimeZoneOffset entry of the metadata's time_zone_offsets list to and from JSON.
 * fromJson reads begin_time as Long, offset as Int and zone_id as String. All three keys are
 * required and non-null, and keys it does not know are skipped. toJson writes the three keys in
 * that same order, and each key's index in options selects its reading branch.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CdsLogChartQueryV3_Response_Metadata_TimeZoneOffsetJsonAdapter(moshi: Moshi) : JsonAdapter<CdsLogChartQueryV3.Response.Metadata.TimeZoneOffset>() {
    /**
     * begin_time is index 0, offset 1 and zone_id 2, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("begin_time", "offset", "zone_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "begin_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zone_id")

    /**
     * Example: {"zone_id":"UTC","offset":0,"begin_time":5} yields begin_time 5, offset 0 and
     * zone_id UTC. An offset of 0 is kept because only absence or null is checked, not the value.
     */
    override fun fromJson(reader: JsonReader): CdsLogChartQueryV3.Response.Metadata.TimeZoneOffset {
        reader.beginObject()
        var begin_time: Long? = null
        var offset: Int? = null
        var zone_id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    begin_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("begin_time", "begin_time", reader)
                }
                1 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                }
                2 -> {
                    zone_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zone_id", "zone_id", reader)
                }
                -1 -> {
                    // The name is skipped first, then the value, so an unknown key and its value
                    // are both discarded however deeply the value nests.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the missing-key checks, so a missing key is
        // reported only after the whole entry has been read.
        reader.endObject()
        return CdsLogChartQueryV3.Response.Metadata.TimeZoneOffset(
                begin_time = begin_time ?: throw Util.missingProperty("begin_time", "begin_time", reader),
                offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
                zone_id = zone_id ?: throw Util.missingProperty("zone_id", "zone_id", reader)
        )
    }

    /**
     * Null is refused; writing JSON null needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: CdsLogChartQueryV3.Response.Metadata.TimeZoneOffset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("begin_time")
        longAdapter.toJson(writer, value_.begin_time)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("zone_id")
        stringAdapter.toJson(writer, value_.zone_id)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 73 is exactly the label's length.
        return buildString(73) { append("GeneratedJsonAdapter(CdsLogChartQueryV3.Response.Metadata.TimeZoneOffset)") }
    }
}
