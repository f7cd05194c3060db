/*
 * Reads and writes an account as a JSON object with an integer id and a string name, each through
 * a nullable adapter from Moshi. fromJson leaves either field null when its key is missing and
 * skips unknown keys with their values; toJson writes id then name.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetInfraSavedViewsQuery_Response_Data_Actor_SavedViews_ViewSearch_Result_AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Boxed Integer so id can be null; a JSON number that is not a whole int makes the adapter
     * fail rather than round.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): Account {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Position 0 is id and 1 is name, matching the order in options.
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
        return Account(
            id = id,
            name = name
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Capacity 102: 21 for the prefix, 80 for the type name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(102) {
        append("GeneratedJsonAdapter(").append("GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result.Account").append(')')
    }

}
