/*
 * Reads and writes the entitySearch object, whose single member, results, is handed to the adapter
 * Moshi provides for Results. Reading goes through beginObject, a name loop and endObject, so the
 * reader must be positioned at an object. A one-bit mask set during the loop picks the
 * construction path. The direct constructor runs when results was seen, and the reflectively found
 * default-argument constructor runs when it was not.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesQuery_Response_Data_Actor_EntitySearchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableResultsAdapter: JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results?>
      =
      moshi.adapter(GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results::class.java,
      emptySet(), "results")

  @Volatile
  private var constructorRef:
      Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch>? = null

  override
      fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch {
    // -1 means no member has been seen yet; clearing bit 0 marks results as read.
    var mask0 = -1
    var results: GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If results appears twice, the later value replaces the earlier one, and clearing the
          // already-cleared bit changes nothing.
          results = nullableResultsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // With results present, mask0 is -1 and not 1 = 0xfffffffe, so this branch runs. Without it,
    // mask0 stays -1 and the else branch passes that mask on.
    return if (mask0 == 0xfffffffe.toInt()) {
      GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch(
        results = results
      )
    } else {
      val localConstructor:
          Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch> = this.constructorRef ?:
          GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch::class.java.getDeclaredConstructor(GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Storing the lookup means the reflective search runs once per adapter instance in
              // the common case, not on every parse that lacks results.
              this.constructorRef = it }
      localConstructor.newInstance(
          results,
          mask0,
          null
      )
    }
  }

  override
      /**
       * Writes results even when it is null, leaving the writer's settings to decide whether the
       * null is emitted.
       */
      fun toJson(writer: JsonWriter, value_: GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("results")
    nullableResultsAdapter.toJson(writer, value_.results)

    writer.endObject()
  }

  /**
   * 84 = 21 prefix characters + 62 type-name characters + 1 parenthesis, so the builder never
   * grows.
   */
  override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch").append(')') }
}
