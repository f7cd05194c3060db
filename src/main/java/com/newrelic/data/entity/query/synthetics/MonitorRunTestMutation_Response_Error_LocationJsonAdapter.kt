/*
 * Converts an error Location, with nullable column and line numbers, between JSON and Kotlin. A
 * single boxed-integer adapter reads and writes both numbers. fromJson clears mask bit 0 for
 * column and bit 1 for line. It calls the constructor directly only when both appeared, and
 * otherwise calls the defaults constructor found by reflection and cached in constructorRef.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation.Response.Error.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorRunTestMutation_Response_Error_LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * Cached after the first read that omits column or line. Volatile makes the cached value visible
   * to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Location>? = null

  /**
   * Name order sets the selectName indices: column is 0 and line is 1.
   */
  private val options: Options = Options.of("column", "line")

  /**
   * The boxed Int type lets a JSON null read as null. One instance serves both properties, since
   * both have the same type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "column")

  public override fun fromJson(reader: JsonReader): Location {
    var column: Int? = null
    var line: Int? = null

    // Example: {"line":5} clears bit 1 only, so mask0 becomes 0xfffffffd and column falls back to
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          column = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          line = nullableIntAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Location(
          column = column,
          line = line
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Location> = this.constructorRef ?:
          Location::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // column and line are passed as boxed Integers, to match the javaObjectType parameters
      // looked up above. mask0 is the primitive int the defaults constructor expects.
      return localConstructor.newInstance(
          column,
          line,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written, column first, through the shared integer adapter.
    writer.beginObject()
    writer.name("column")
    nullableIntAdapter.toJson(writer, value_.column)
    writer.name("line")
    nullableIntAdapter.toJson(writer, value_.line)
    writer.endObject()
  }

  /**
   * Capacity 68 is 21 prefix characters, 46 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("MonitorRunTestMutation.Response.Error.Location").append(')')
    }
}
