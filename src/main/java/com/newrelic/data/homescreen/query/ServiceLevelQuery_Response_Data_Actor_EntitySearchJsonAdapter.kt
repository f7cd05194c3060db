/*
 * Reads and writes ServiceLevelQuery.Response.Data.Actor.EntitySearch as a JSON object whose only
 * known key is results, passing that nested value to the Moshi adapter for Results. Unknown keys
 * are skipped while reading. The mask then tells whether results was seen, which chooses between
 * the plain constructor and a cached reflective one that applies the declared default. Writing
 * always emits the results key and refuses a null root value.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public
    class ServiceLevelQuery_Response_Data_Actor_EntitySearchJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val
      nullableResultsAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results?>
          =
      moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results?>(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results::class.java,
      emptySet(), "results")

  /**
   * Volatile so a constructor found on one thread is visible to others; if two threads miss at the
   * same time, each does the lookup and stores its own result.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch>? =
      null

  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch)") }

  public override
      fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch {
    var results: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results? = null
    // A bit stays set for each property that was absent, so its default value applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableResultsAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -2) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch(
          results = results
      )
    }
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch::class.java.getDeclaredConstructor(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the marker parameter, and the mask tells the constructor which
    // arguments to replace with defaults, so a null results passed here is not used while bit 0 is
    // still set.
    return localConstructor.newInstance(results, mask, null)
  }

  public override
      fun toJson(writer: JsonWriter, value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableResultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
