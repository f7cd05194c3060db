/*
 * Converts between a JSON object and the EntitySearch type, holding a nullable "count" integer and
 * a nested "results" object. fromJson fills locals while clearing one mask bit per known key. A
 * complete mask leads to a direct constructor call; otherwise the cached defaults constructor
 * receives the mask so unread fields take their defaults. toJson writes "count" then "results",
 * delegating each to its adapter.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntitySearchQuery_Response_Data_Actor_EntitySearchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "results")

  /**
   * The boxed Integer type is used so that a JSON null for "count" becomes null; an adapter for
   * primitive int has no null to return.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableResultsAdapter:
      JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results?> =
      moshi.adapter(HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results::class.java,
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch>?
      = null

  override fun fromJson(reader: JsonReader):
      HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch {
    reader.beginObject()
    var count: Int? = null
    var results: HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results? = null
    // One bit per property; a cleared bit means the property was read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          // count owns bit 0 and results owns bit 1.
          mask = mask and 1.inv()
        }
        1 -> {
          results = nullableResultsAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          // Any other key is skipped together with its value, so extra fields from the server do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 = -1 with bits 0 and 1 cleared. Reading only "results" gives -1 & ~2 = -3; bit 0 stays
    // set, so count takes its default in the reflective path.
    if (mask == -4) {
      return HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch(count = count,
          results = results)
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor: Constructor<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch> =
        this.constructorRef
        ?: HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(count, results, mask, null)
  }

  override
      fun toJson(writer: JsonWriter,
      value: HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("results")
    // The nested adapter writes the whole results object, or nothing but a null when value.results
    // is null.
    nullableResultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  override fun toString(): String =
      StringTable.lookup(82,
      "GeneratedJsonAdapter(HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch)")
}
