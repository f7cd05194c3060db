/*
 * Maps a JSON object with "name" and "value" keys to a FeatureFlag and back. The String and
 * Boolean parts go through nullable adapters from Moshi. Reading accepts the keys in any order and
 * ignores extra keys; writing emits "name" then "value".
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAccountDetailQuery_Response_Data_FeatureFlagJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountDetailQuery.Response.Data.FeatureFlag>() {

    private val options = JsonReader.Options.of("name", "value")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * Looked up by the boxed type (javaObjectType), so a JSON null yields a null value instead of
     * failing as a primitive boolean would.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "value")

    override fun toString(): String = buildString(69) { append("GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.FeatureFlag)") }

    override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.FeatureFlag {
        var name: String? = null
        var value: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each match simply reassigns the
            // local.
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
        return GetAccountDetailQuery.Response.Data.FeatureFlag(
            name = name,
            value = value,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountDetailQuery.Response.Data.FeatureFlag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output always has exactly these two names, so it mirrors what fromJson reads.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
