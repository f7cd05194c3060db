/*
 * Reads and writes AlertIncidentListQuery.Accumulations as a JSON object with two nullable
 * string-list keys, "origin" and "source". fromJson matches each key through the options table,
 * decodes its value with one shared list adapter and clears a mask bit to record that the key was
 * seen. With both keys seen it calls the plain constructor; otherwise it passes the mask to a
 * defaulting constructor found by reflection and cached in constructorRef. toJson writes both keys
 * in a fixed order.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentListQuery_AccumulationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertIncidentListQuery.Accumulations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("origin", "source")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "origin")

  @Volatile
  private var constructorRef: Constructor<AlertIncidentListQuery.Accumulations>? = null

  override fun toString(): String = buildString(
      58) {
      append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Accumulations").append(')')
      }

  override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Accumulations {
    var origin: List<String>? = null
    var source: List<String>? = null
    // Starts with every bit set; reading "origin" clears bit 0 and reading "source" clears bit 1,
    // even when the value is JSON null, so an explicit null is kept rather than replaced by a
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // origin
          origin = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // source
          source = nullableListOfStringAdapter.fromJson(reader)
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
    // Both bits cleared: -1 with bits 0 and 1 removed is 0xfffffffc, and any absent key leaves its
    // bit set and fails this test.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertIncidentListQuery.Accumulations(
          origin = origin,
          source = source
      )
    } else {
      // The set bits in the mask tell this constructor which parameters take their defaults, and
      // the trailing null passed below fills the marker parameter.
      val localConstructor: Constructor<AlertIncidentListQuery.Accumulations> = this.constructorRef ?:
          AlertIncidentListQuery.Accumulations::class.java.getDeclaredConstructor(MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          origin,
          source,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AlertIncidentListQuery.Accumulations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("origin")
    nullableListOfStringAdapter.toJson(writer, value_.origin)
    writer.name("source")
    nullableListOfStringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
