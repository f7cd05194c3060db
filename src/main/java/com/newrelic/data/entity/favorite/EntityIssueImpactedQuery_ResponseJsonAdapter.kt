/*
 * Reads and writes EntityIssueImpactedQuery.Response as an object whose only key, "data", is
 * required and non-null. It passes that value to Moshi's adapter for Data. Parsing fails with a
 * JsonDataException from Util if "data" is null or missing. Other keys are skipped.
 */
package com.newrelic.data.entity.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityIssueImpactedQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityIssueImpactedQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<EntityIssueImpactedQuery.Response.Data> =
        moshi.adapter(EntityIssueImpactedQuery.Response.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): EntityIssueImpactedQuery.Response {
        var data_: EntityIssueImpactedQuery.Response.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws immediately; if the key is repeated, the last
                // non-null value wins.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the loop never saw "data", data_ is still null here, and the missing-property error
        // is raised after the whole object has been consumed.
        return EntityIssueImpactedQuery.Response(data = data_ ?: throw Util.missingProperty("data_",
                "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: EntityIssueImpactedQuery.Response?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity of 55 matches the output length, 21 + 33 + 1 characters.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("EntityIssueImpactedQuery.Response").append(')')
    }
}
