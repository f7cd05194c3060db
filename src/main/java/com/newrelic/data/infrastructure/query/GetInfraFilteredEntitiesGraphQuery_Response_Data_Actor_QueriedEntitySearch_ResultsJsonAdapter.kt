/*
 * Maps the Results object, holding an "entities" list and "__typename", between JSON and Kotlin
 * objects. The list adapter is built from a parameterized List<Entity> type, so Moshi decodes each
 * element with the adapter it supplies for Entity. fromJson and toJson follow the same
 * name-bitmask and fixed-order scheme as the other adapters here.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesGraphQuery_Response_Data_Actor_QueriedEntitySearch_ResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities", "__typename")

  /**
   * A JSON null for "entities" yields a null list, which still counts as present in the mask.
   */
  private val nullableListOfNullableEntityAdapter: JsonAdapter<List<Entity>?> =
      moshi.adapter<List<Entity>?>(Types.newParameterizedType(List::class.java,
      Entity::class.java), emptySet(), "entities")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "typename")

  @Volatile
  private var constructorRef: Constructor<Results>? = null

  override fun toString(): String =
      StringTable.getString(104, "GeneratedJsonAdapter(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results)")

  override fun fromJson(reader: JsonReader): Results {
    var entities: List<Entity>? = null
    var typename: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          entities = nullableListOfNullableEntityAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 here means both "entities" and "__typename" were read. JSON with only "entities" gives
    // -2, which sends construction through the default-argument path.
    if (mask0 == -4) {
      @Suppress("UNCHECKED_CAST")
      return Results(
        entities = entities,
        typename = typename
      )
    } else {
      // The lookup uses the raw List class, since the generic type argument is erased in the
      // constructor's signature.
      @Suppress("Unchecked_Cast")
      return (this.constructorRef ?: Results::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(entities, typename, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")

    // The list is written through the same adapter that read it, so each element is serialized by
    // the adapter Moshi supplies for Entity.
    nullableListOfNullableEntityAdapter.toJson(writer, value_.entities)

    writer.name("__typename")

    nullableStringAdapter.toJson(writer, value_.typename)

    writer.endObject()
  }
}
