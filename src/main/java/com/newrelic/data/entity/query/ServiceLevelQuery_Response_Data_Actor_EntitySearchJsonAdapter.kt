/*
 * Converts ServiceLevelQuery.Response.Data.Actor.EntitySearch to and from a JSON object with the
 * single field "results", whose contents the Results adapter from Moshi handles. fromJson first
 * scans every name, then builds the object. If "results" was seen, it calls the constructor
 * directly. If not, it calls the synthetic defaults constructor with a mask that still has bit 0
 * set, so results gets its declared default. That constructor is reflected once and cached.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch>() {
  /**
   * "results" maps to index 0, and every other name maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableResultsAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results?> =
      moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results::class.java, emptySet(), "results")

  override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch {
    var results: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableResultsAdapter.fromJson(reader)
          // This is the value -1 takes with bit 0 cleared, and it marks results as read.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue must be called together, or the reader would be left in front
          // of an unread value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"results":{}} gives 0xfffffffe and the direct call, while {} gives -1 and the
    // reflective call.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ServiceLevelQuery.Response.Data.Actor.EntitySearch(
          results = results
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch> = this.constructorRef ?:
          ServiceLevelQuery.Response.Data.Actor.EntitySearch::class.java.getDeclaredConstructor(
          ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor replaces arguments whose mask bit is set. The final null fills
      // its marker parameter.
      localConstructor.newInstance(
          results,
          mask0,
          null
      )
    }
  }

  /**
   * The cache is volatile so that its value is visible across threads. If two threads race, the
   * same constructor is simply looked up twice.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch>? = null

  /**
   * Only the EntitySearch itself must be non-null, while a null results is passed on to the nested
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value: ServiceLevelQuery.Response.Data.Actor.EntitySearch?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableResultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  /**
   * The builder's initial capacity has no effect on the text returned.
   */
  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch")
      append(')') }
}
