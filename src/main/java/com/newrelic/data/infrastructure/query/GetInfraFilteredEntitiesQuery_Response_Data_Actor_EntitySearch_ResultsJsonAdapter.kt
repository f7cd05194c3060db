/*
 * Reads and writes the results object, whose single member, entities, is a JSON array. The list
 * adapter is requested from Moshi with a parameterized List type, so each array element is parsed
 * by the adapter Moshi supplies for Entity. As in the enclosing levels, a one-bit mask decides the
 * construction path. Either the direct constructor runs, or the cached default-argument
 * constructor fills in a missing entities.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  /**
   * Types.newParameterizedType builds List<Entity> at runtime, because a class literal alone
   * cannot carry the element type.
   */
  private val nullableListOfEntityAdapter:
      JsonAdapter<List<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java),
      emptySet(), "entities")

  @Volatile
  private var constructorRef:
      Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results>? = null

  override
      fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results {
    var mask0 = -1
    var entities:
        List<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An empty array yields an empty list and a JSON null yields null. Either way bit 0 is
          // cleared, so neither case is replaced by the default.
          entities = nullableListOfEntityAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results(
        entities = entities
      )
    } else {
      // The lookup names the raw List class because generic parameters are erased at runtime.
      val localConstructor:
          Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results> =
          this.constructorRef ?:
          GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the marker parameter, which carries no value and only makes this
      // constructor's signature distinct.
      localConstructor.newInstance(
          entities,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The list adapter writes each Entity through its element adapter, so the array's shape
    // mirrors what fromJson accepts.
    writer.name("entities")
    nullableListOfEntityAdapter.toJson(writer, value_.entities)

    writer.endObject()
  }

  /**
   * 92 = 21 prefix characters + 70 type-name characters + 1 parenthesis.
   */
  override fun toString(): String = buildString(92) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results").append(')') }
}
