/*
 * Reads and writes QuabeDorError.Location as a JSON object with optional integer keys column and
 * line, both sharing one nullable Int adapter. fromJson clears one mask bit per key it sees. When
 * both keys appear it calls the constructor directly; otherwise a cached reflective constructor
 * fills the missing ones from their defaults. toJson writes both keys, nulls included.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuabeDorError_LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuabeDorError.Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("column", "line")

  /**
   * Asking for the boxed Int type lets a JSON null map to a Kotlin null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "column")

  @Volatile
  private var constructorRef: Constructor<QuabeDorError.Location>? = null

  public override fun fromJson(reader: JsonReader): QuabeDorError.Location {
    var column: Int? = null
    var line: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> column = nullableIntAdapter.fromJson(reader)

            .also { mask0 = mask0 and 0x00000001.inv() }
        1 -> line = nullableIntAdapter.fromJson(reader)

            .also { mask0 = mask0 and 0x00000002.inv() }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present mask0 is 0xfffffffc; with only column present it is 0xfffffffe, so
    // set bit 1 tells the defaults constructor to fill line.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QuabeDorError.Location(
          column = column,
          line = line
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          QuabeDorError.Location::class.java.getDeclaredConstructor(
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      // Passes the two values, the mask whose set bits mark parameters to default, and a null
      // marker, to the constructor that takes two boxed Integers, an int and the marker class.
      localConstructor.newInstance(
          column,
          line,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: QuabeDorError.Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("column")
    nullableIntAdapter.toJson(writer, value_.column)
    writer.name("line")
    nullableIntAdapter.toJson(writer, value_.line)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("QuabeDorError.Location").append(')') }
}
