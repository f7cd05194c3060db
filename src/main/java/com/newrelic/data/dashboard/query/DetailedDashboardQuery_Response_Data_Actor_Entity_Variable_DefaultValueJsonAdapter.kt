/*
 * Maps a DefaultValue, a JSON object with one required key "value", to and from its Kotlin form.
 * The nested object is handed to the adapter Moshi supplies for DefaultValue.Value, so this
 * adapter handles only the wrapper object and its single key.
 */
package com.newrelic.data.dashboard.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailedDashboardQuery_Response_Data_Actor_Entity_Variable_DefaultValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    /**
     * This adapter is non-null, so a JSON null here is rejected in fromJson rather than passed
     * through.
     */
    private val valueAdapter:
            JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue.Value> =
            moshi.adapter(DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue.Value::class.java,
                    emptySet(), "value")

    override fun fromJson(reader: JsonReader): DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue {
        var value: DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue.Value?
                = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull throws when the value is an explicit null, and
                // Util.missingProperty below throws when the key is absent; both report the
                // property as "value__" and the JSON key as "value".
                0 -> value = valueAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue(
                value = value ?: throw Util.missingProperty("value__", "value", reader))
    }

    override fun toJson(writer: JsonWriter,
            value_: DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue?) {
        // Writing a null DefaultValue is refused; nullSafe() is needed to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String =
            StringTable.build(93, "GeneratedJsonAdapter(DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue)")
}
