/*
 * Converts ResponseEntitySearch to and from a JSON object with the fields results and count, each
 * decoded by an adapter from Moshi. Reading clears mask bit 0 or bit 1 as each field appears and
 * skips unknown names. With both fields present the primary constructor is used; otherwise a
 * cached reflective constructor applies defaults for the missing ones. Writing always emits both
 * names.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseEntitySearchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseEntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "count")

  private val nullableResponseResultsAdapter: JsonAdapter<ResponseResults?> =
      moshi.adapter(ResponseResults::class.java, emptySet(), "results")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<ResponseEntitySearch>? = null

  override fun fromJson(reader: JsonReader): ResponseEntitySearch {
    reader.beginObject()
    var results: ResponseResults? = null
    var count: Int? = null
    // Each bit cleared in mask0 marks a property that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableResponseResultsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. With only count present the mask is
    // 0xfffffffe, so results is left to its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return ResponseEntitySearch(
          results = results,
          count = count
      )
    }
    // Missing properties take their defaults through the synthetic default constructor.
    val localConstructor: Constructor<ResponseEntitySearch> = this.constructorRef
        ?: ResponseEntitySearch::class.java.getDeclaredConstructor(ResponseResults::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the synthetic constructor's order: the two values, the mask, then a null
    // marker.
    return localConstructor.newInstance(
        results,
        count,
        mask0,
        null
    )
  }

  /**
   * Writes both fields even when null; a null ResponseEntitySearch is rejected unless the adapter
   * is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ResponseEntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableResponseResultsAdapter.toJson(writer, value_.results)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  /**
   * 42 is the exact length of the resulting string: 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ResponseEntitySearch").append(')') }
}
