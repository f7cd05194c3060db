/*
 * Converts the EntitySearch object of the entity types response to and from JSON, reading only its
 * types array. Each list element goes to whatever adapter the passed Moshi instance supplies for
 * List<Type>.
 */
package com.newrelic.data.entity.explorer

import com.newrelic.data.entity.explorer.EntityTypesQuery.Response.Data.Actor.EntitySearch
import com.newrelic.data.entity.explorer.EntityTypesQuery.Response.Data.Actor.EntitySearch.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EntityTypesQuery_Response_Data_Actor_EntitySearchJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("types")

  /**
   * Builds the parameterized List<Type> type, so Moshi returns a list adapter that handles each
   * element with its Type adapter.
   */
  private val listOfTypeAdapter: JsonAdapter<List<Type>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Type::class.java), emptySet(), "types")

  override fun toString(): String = buildString(71) { append("GeneratedJsonAdapter(EntityTypesQuery.Response.Data.Actor.EntitySearch)") }

  override fun fromJson(reader: JsonReader): EntitySearch {
    var types: List<Type>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null types value throws, but an empty array yields an empty list.
        0 -> types = listOfTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_", "types", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If types never appeared, for example in {"other":1}, this throws a missing-property error
    // instead of returning an empty list.
    return EntitySearch(
        types = types ?: throw Util.missingProperty("types_", "types", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("types")
    listOfTypeAdapter.toJson(writer, value_.types)
    writer.endObject()
  }
}
