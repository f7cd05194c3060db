/*
 * Converts between JSON objects with optional "name" and "value" keys and
 * EntitlementTeamsDiscountUsage values. A String adapter and a Boolean adapter, both taken from
 * the Moshi instance and both nullable, handle the two keys. fromJson gathers whichever keys
 * appear into locals and then builds the value; toJson writes both keys back in a fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAccountDetailQuery_Response_Data_EntitlementTeamsDiscountUsageJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountDetailQuery.Response.Data.EntitlementTeamsDiscountUsage>() {

    private val options = JsonReader.Options.of("name", "value")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "value")

    override fun toString(): String = buildString(87) { append("GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.EntitlementTeamsDiscountUsage)") }

    override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.EntitlementTeamsDiscountUsage {
        var name: String? = null
        var value: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for "name", 1 for "value") or -1. A
            // key that is missing, or given as JSON null, leaves its local null, and the object is
            // still built with both arguments.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAccountDetailQuery.Response.Data.EntitlementTeamsDiscountUsage(
            name = name,
            value = value,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountDetailQuery.Response.Data.EntitlementTeamsDiscountUsage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both names are written even when a property is null. Whether such a pair reaches the
        // output depends on the writer's null-serialisation setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
