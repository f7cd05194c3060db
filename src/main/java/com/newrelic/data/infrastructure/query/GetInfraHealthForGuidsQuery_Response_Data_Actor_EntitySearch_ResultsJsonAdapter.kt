/*
 * Decodes and encodes a Results object, whose single known key "entities" holds a JSON array
 * converted by Moshi's list adapter for the Entity type. The list adapter is built from a
 * parameterized List type, so each array element goes through the Entity adapter. fromJson records
 * in mask0 whether "entities" appeared and picks the plain constructor or the defaults constructor
 * to match. The defaults constructor is fetched by reflection once and reused from constructorRef.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetInfraHealthForGuidsQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  /**
   * Types.newParameterizedType supplies the element type that the erased List class lacks, so that
   * Moshi can find an element adapter.
   */
  private val nullableListOfEntityAdapter:
      JsonAdapter<List<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java), emptySet(),
          "entities")

  @Volatile
  private var constructorRef:
          Constructor<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results>? = null

  override
      fun fromJson(reader: JsonReader): GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results {
    var entities:
        List<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity>? =
            null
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
          // A JSON null yields a null list here, and an empty array yields an empty list. In both
          // cases the bit is cleared.
          entities = nullableListOfEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results(
        entities = entities
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor.
      val localConstructor = this.constructorRef
          ?: GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results::class.java.getDeclaredConstructor(
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
        entities,
        mask0,
        null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The "entities" name is always written, and the list adapter then writes the list or its
    // null.
    writer.beginObject()
    writer.name("entities")
    nullableListOfEntityAdapter.toJson(writer, value_.entities)
    writer.endObject()
  }

  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results")
      append(')')
  }
}
