/*
 * Converts AlertIssueListQuery.Entity to and from a JSON object whose one recognised key is
 * "name", and hands the string value to a String adapter taken from the Moshi instance. fromJson
 * accepts keys in any order, keeps the last "name" it meets and skips every other key, then builds
 * the Entity only after the object is closed. toJson writes back that single key.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueListQuery_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueListQuery.Entity>() {

    private val options_: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
        emptySet(), "name")

    /**
     * The capacity 48 matches the label's length: 21 characters for "GeneratedJsonAdapter(", 26
     * for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AlertIssueListQuery.Entity").append(')') }

    public override fun fromJson(reader: JsonReader): AlertIssueListQuery.Entity {
        var name_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options_)) {
                0 -> {
                    name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertIssueListQuery.Entity(
            name_ ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlertIssueListQuery.Entity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
