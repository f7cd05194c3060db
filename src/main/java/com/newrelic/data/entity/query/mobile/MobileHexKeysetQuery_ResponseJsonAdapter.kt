/*
 * Reads and writes the outer Response object, whose only property is data, and hands its contents
 * to the adapter Moshi supplies for Data. fromJson records in bit 0 whether data appeared and
 * picks the plain or the cached reflective defaults constructor accordingly. toJson always writes
 * the data name.
 */
package com.newrelic.data.entity.query.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexKeysetQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<`MobileHexKeysetQuery$Response`>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<`MobileHexKeysetQuery$Response`.Data?> = moshi.adapter(`MobileHexKeysetQuery$Response`.Data::class.java,
      emptySet(), "data")

  /**
   * Cached after the first read without a data name; it is volatile so the stored constructor is
   * visible to all threads.
   */
  @Volatile
  private var constructorRef: Constructor<`MobileHexKeysetQuery$Response`>? = null

  /**
   * 51 = 21 prefix characters + 29 for the type name + 1 parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MobileHexKeysetQuery.Response").append(')')
    }

  override fun fromJson(reader: JsonReader): `MobileHexKeysetQuery$Response` {
    var `data`: `MobileHexKeysetQuery$Response`.Data? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any other top-level name is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          `data` = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is used. {"data": null} clears it and takes the plain constructor. {} leaves
    // mask0 at -1 and takes the reflective route, so data gets its default.
    if (mask0 == 0x1.inv()) {
      return `MobileHexKeysetQuery$Response`(
        `data` = `data`
      )
    }
    val localConstructor = this.constructorRef ?:
        `MobileHexKeysetQuery$Response`::class.java.getDeclaredConstructor(
        `MobileHexKeysetQuery$Response`.Data::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    // Bit 0 still set in mask0 tells the constructor to use data's default rather than the null
    // passed alongside it.
    return localConstructor.newInstance(
        `data`,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: `MobileHexKeysetQuery$Response`?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.`data`)
    writer.endObject()
  }
}
