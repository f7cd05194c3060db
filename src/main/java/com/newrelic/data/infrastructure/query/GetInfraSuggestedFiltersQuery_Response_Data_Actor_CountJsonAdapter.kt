/*
 * Reads and writes the Count objects that the Actor adapter uses as values of its entitySearch
 * map. The only property, counts, is a list of Counts entries decoded by a delegate list adapter.
 * fromJson uses a bit mask to track whether counts appeared; it constructs directly when it did
 * and otherwise falls back to a cached reflective constructor that applies the property's default.
 * toJson always emits the counts name.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class GetInfraSuggestedFiltersQuery_Response_Data_Actor_CountJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count>() {
  private val options: JsonReader.Options = JsonReader.Options.of("counts")

  /**
   * The element type is Counts, so each array item goes through the adapter Moshi supplies for
   * Counts.
   */
  private val countsAdapter:
      JsonAdapter<List<GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts::class.java), emptySet(),
      "counts")

  /**
   * Shared by every call on this adapter instance and written only on the path where counts was
   * absent.
   */
  @Volatile
  private var constructorRef:
      Constructor<GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count>? = null

  override fun toString(): String =
      StringTable.getString(77, "GeneratedJsonAdapter" + "(" + "GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count" + ")")

  override
      fun fromJson(reader: JsonReader): GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count {
    var counts:
        List<GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts>?
            = null
    // Bit cleared for each property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          counts = countsAdapter.fromJson(reader)
          // With a single property, mask0 can only end as -1 (absent) or 0xfffffffe (present).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once counts has been read, the regular constructor receives it directly, even when the JSON
    // value was null.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count(
          counts = counts
      )
    }
    // Absent properties take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count> =
        this.constructorRef ?: GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count::class.java
            .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: an empty JSON object leaves mask0 at -1, so the constructor receives counts = null
    // together with a mask that tells it to use the default for counts instead.
    return localConstructor.newInstance(counts, mask0, null)
  }

  override
      fun toJson(writer: JsonWriter, `value`: GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("counts")
    // value.counts is handed over as it is, and the delegate adapter decides how a null list is
    // written.
    countsAdapter.toJson(writer, value.counts)
    writer.endObject()
  }
}
