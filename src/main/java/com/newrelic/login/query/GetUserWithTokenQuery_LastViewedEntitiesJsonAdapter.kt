/*
 * Converts GetUserWithTokenQuery.LastViewedEntities to and from a JSON object whose only known
 * key, "entityGuids", holds an array of strings. A nested list adapter taken from Moshi once
 * decodes the array. Every other key is skipped.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A Moshi JsonAdapter for [GetUserWithTokenQuery.LastViewedEntities].
 */
public class GetUserWithTokenQuery_LastViewedEntitiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserWithTokenQuery.LastViewedEntities>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entityGuids")

  /**
   * Built from a parameterized List<String> type so that Moshi supplies a list adapter with a
   * String element adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "entityGuids")

  public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.LastViewedEntities {
    var entityGuids: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key leaves entityGuids null, while an empty JSON array gives an empty list, so
        // the two cases stay distinct.
        0 -> entityGuids = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value, null or not, is always passed explicitly, so no constructor default applies.
    return GetUserWithTokenQuery.LastViewedEntities(
        entityGuids = entityGuids
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetUserWithTokenQuery.LastViewedEntities?) {
    // Throws for a null value instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entityGuids")
    nullableListOfStringAdapter.toJson(writer, value.entityGuids)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.LastViewedEntities").append(')')
      }
}
