/*
 * Maps the Actor level of the response, whose only field is "entitySearch", delegating that value
 * to the EntitySearch adapter taken from Moshi when this adapter is created. fromJson reads one
 * object, keeps "entitySearch", discards other names together with their values, and throws when
 * "entitySearch" is null or absent. toJson writes an object containing just "entitySearch" and
 * throws for a null Actor.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyntheticCountQuery.Response.Data.Actor>() {
  /**
   * The single option means selectName yields 0 for "entitySearch" and -1 for anything else in the
   * object.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val entitySearchAdapter: JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch>
      = moshi.adapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch>(SyntheticCountQuery.Response.Data.Actor.EntitySearch::class.java,
      emptySet(), "entitySearch")

  public override fun fromJson(reader: JsonReader): SyntheticCountQuery.Response.Data.Actor {
    var entitySearch: SyntheticCountQuery.Response.Data.Actor.EntitySearch? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears twice, the later value replaces the earlier one; a JSON null there is
        // an error.
        0 -> entitySearch = entitySearchAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("entitySearch", "entitySearch", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once the object is closed, a missing "entitySearch" raises an error that names both the
    // property and the JSON key.
    return SyntheticCountQuery.Response.Data.Actor(
        entitySearch = entitySearch ?: throw Util.missingProperty("entitySearch", "entitySearch",
            reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: SyntheticCountQuery.Response.Data.Actor?): Unit {
    // Null input is rejected here, so nullable Actor values need nullSafe() before writing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearch")
    entitySearchAdapter.toJson(writer, value_.entitySearch)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"SyntheticCountQuery.Response.Data.Actor"})"
}
