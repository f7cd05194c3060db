/*
 * Reads and writes the user who created a saved view as a JSON object with an integer id and a
 * string name. Both go through nullable adapters fetched from Moshi once at construction; a
 * missing key leaves its field null and unknown keys are skipped along with their values.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result.CreatedByUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetInfraSavedViewsQuery_Response_Data_Actor_SavedViews_ViewSearch_Result_CreatedByUserJsonAdapter(moshi: Moshi) : JsonAdapter<CreatedByUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Example: {"id":7,"extra":true} yields id 7 and name null, since extra hits the -1 branch.
     */
    public override fun fromJson(reader: JsonReader): CreatedByUser {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)

                1 -> name = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreatedByUser(
            id = id,
            name = name
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreatedByUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, id first; how a null value appears in the output is left
        // to the nested adapters and the writer.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Capacity 108: 21 for the prefix, 86 for the type name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(108) {
        append("GeneratedJsonAdapter(").append("GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result.CreatedByUser").append(')')
    }

}
