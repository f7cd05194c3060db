/*
 * Converts an error Location to and from a JSON object with "column" and "line" keys, using Moshi.
 * fromJson reads both keys in any order through one shared nullable-Int adapter and skips names it
 * does not know. A bit mask records which keys were present, and it decides whether the plain
 * constructor or a cached reflective constructor with class defaults builds the result. toJson
 * writes column and then line.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class MonitorStatusMutation_Response_Error_LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorStatusMutation.Response.Error.Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("column", "line")

  /**
   * One adapter serves both keys because both are nullable Ints. The boxed Integer type lets a
   * JSON null come through as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "column")

  @Volatile
  private var constructorRef: Constructor<MonitorStatusMutation.Response.Error.Location>? = null

  public override fun fromJson(reader: JsonReader): MonitorStatusMutation.Response.Error.Location {
    var column: Int? = null
    var line: Int? = null
    // Bit 0 tracks "column" and bit 1 tracks "line"; each is cleared when its key is read,
    // including when the value is null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          column = this.nullableIntAdapter.fromJson(reader)
          // Mark "column" as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          line = this.nullableIntAdapter.fromJson(reader)
          // Mark "line" as present.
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
      return MonitorStatusMutation.Response.Error.Location(
          column = column,
          line = line,
      )
    } else {
      // Missing values fall back to the defaults of the synthetic constructor.
      val localConstructor: Constructor<MonitorStatusMutation.Response.Error.Location> =
          this.constructorRef
          ?: MonitorStatusMutation.Response.Error.Location::class.java.getDeclaredConstructor(
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          column,
          line,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: MonitorStatusMutation.Response.Error.Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("column")
    this.nullableIntAdapter.toJson(writer, value_.column)
    writer.name("line")
    // The shared adapter also writes line, so a null line is written exactly the way a null column
    // is.
    this.nullableIntAdapter.toJson(writer, value_.line)
    writer.endObject()
  }

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("MonitorStatusMutation.Response.Error.Location").append(')') }
}
