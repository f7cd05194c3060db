/*
 * Converts between a JSON object holding one required string under "id" and a Visualization:
 * fromJson reads it and toJson writes it, both through one shared non-null string adapter. Unknown
 * keys are skipped, so extra fields in the JSON don't fail the read.
 */
package com.newrelic.data.dashboard.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailedDashboardQuery_Response_Data_Actor_Entity_Pages_Widget_VisualizationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Visualization>() {
    /**
     * selectName matches each incoming key against this list, returning 0 for "id" and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    override fun fromJson(reader: JsonReader): DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Visualization {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "id" throws here, while an absent key is only caught
                // after the loop; if "id" appears twice, the last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Visualization(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Visualization?) {
        // Null values are rejected rather than written, so a caller that needs to write nulls must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String =
            StringTable.build(98, "GeneratedJsonAdapter(DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Visualization)")
}
