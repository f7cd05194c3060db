/*
 * Reads and writes the QueriedEntitySearch object of the query response, which has "count",
 * "results" and "__typename". fromJson decodes each known name with its nested adapter, drops
 * unknown names together with their values, and tracks the names present in a bitmask. The nested
 * "results" object is handed to whatever adapter Moshi supplies for Results. toJson writes all
 * three names in the same order as the options.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesGraphQuery_Response_Data_Actor_QueriedEntitySearchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QueriedEntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "results", "__typename")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableResultsAdapter: JsonAdapter<Results?> =
      moshi.adapter<Results?>(Results::class.java, emptySet(), "results")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "typename")

  /**
   * Filled lazily on the first read that lacks a name. The field is volatile so other threads see
   * the stored constructor. A race only causes a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<QueriedEntitySearch>? = null

  override fun toString(): String =
      StringTable.getString(96, "GeneratedJsonAdapter(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch)")

  override fun fromJson(reader: JsonReader): QueriedEntitySearch {
    var count: Int? = null
    var results: Results? = null
    var typename: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name. Otherwise the reader would sit in front
          // of an unread value instead of the next name.
          reader.skipValue()
        }
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          results = nullableResultsAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 means the 1, 2 and 4 bits were all cleared. If "results" is missing, the mask is -6 and
    // the 2 bit stays set.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      return QueriedEntitySearch(
        count = count,
        results = results,
        typename = typename
      )
    } else {
      // The synthetic constructor takes the three values, then the mask, then a marker argument
      // passed as null. Each set bit makes that property use its declared default instead of the
      // null passed for it.
      @Suppress("Unchecked_Cast")
      return (this.constructorRef ?: QueriedEntitySearch::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, Results::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
          count,
          results,
          typename,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: QueriedEntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")

    nullableIntAdapter.toJson(writer, value_.count)

    writer.name("results")

    nullableResultsAdapter.toJson(writer, value_.results)

    writer.name("__typename")

    nullableStringAdapter.toJson(writer, value_.typename)

    writer.endObject()
  }
}
