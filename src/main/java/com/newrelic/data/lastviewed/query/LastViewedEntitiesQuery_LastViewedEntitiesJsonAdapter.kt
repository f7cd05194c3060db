/*
 * Reads and writes LastViewedEntitiesQuery.LastViewedEntities as an object with one key,
 * entityGuids, which holds a nullable list of strings. The constructor parameter has no default,
 * so no presence mask is kept: a missing key and an explicit null both give null. Keys other than
 * entityGuids are skipped. A null top-level value is rejected on write.
 */
package com.newrelic.data.lastviewed.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class LastViewedEntitiesQuery_LastViewedEntitiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastViewedEntitiesQuery.LastViewedEntities>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entityGuids")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "entityGuids")

  public override
      fun fromJson(reader: JsonReader): LastViewedEntitiesQuery.LastViewedEntities {
    var entityGuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last value read wins.
        0 -> entityGuids = this.nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LastViewedEntitiesQuery.LastViewedEntities(
        entityGuids = entityGuids)
  }

  public override
      fun toJson(writer: JsonWriter, value: LastViewedEntitiesQuery.LastViewedEntities?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entityGuids")
    this.nullableListOfStringAdapter.toJson(writer, value.entityGuids)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(64) {
        append("GeneratedJsonAdapter(").append("LastViewedEntitiesQuery.LastViewedEntities").append(')')
      }
}
