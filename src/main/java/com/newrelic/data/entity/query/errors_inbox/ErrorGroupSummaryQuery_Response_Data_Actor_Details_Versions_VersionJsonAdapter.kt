/*
 * Reads and writes the JSON object for Version, which has a single nullable String field, "name".
 * fromJson hands a matching value to a String delegate and records its presence in a one-bit mask.
 * If "name" was seen, it builds Version directly; if not, it goes through the cached synthetic
 * defaults constructor so that the class's declared default applies.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ErrorGroupSummaryQuery_Response_Data_Actor_Details_Versions_VersionJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version>() {
    @Volatile
    private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version>? = null

    /**
     * "name" is index 0. Any other key makes selectName return -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version {
        reader.beginObject()
        var name: String? = null
        // Bit 0 stays set until "name" is read. An explicit null still clears the bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so the key was present, even if its value was null.
        if (mask0 == -2) {
            return Version(name)
        }
        // The field was absent: use the synthetic defaults constructor with the presence mask
        val localConstructor = this.constructorRef ?: Version::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Here the mask is still -1, so the synthetic constructor uses the declared default for
        // name. The constructor lookup happens only on the first such call and is cached after
        // that.
        return localConstructor.newInstance(name, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes the "name" key. A null name is kept or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = StringTable.buildString(89, "GeneratedJsonAdapter(ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version)")
}
