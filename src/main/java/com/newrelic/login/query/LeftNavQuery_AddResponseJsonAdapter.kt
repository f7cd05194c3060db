/*
 * Converts a response object with one nullable "data" member to and from JSON with Moshi, handing
 * the member's own contents to a Data adapter fetched from the Moshi instance. fromJson reads
 * fields into locals and records in a bit mask which ones appeared. It then builds the object
 * through its normal constructor or through a cached reflective constructor that applies Kotlin
 * defaults. toJson writes the same single field back.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LeftNavQuery_AddResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LeftNavQuery.AddResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<LeftNavQuery.AddResponse.Data?> =
      moshi.adapter(LeftNavQuery.AddResponse.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<LeftNavQuery.AddResponse>? = null

  override fun toString(): String = StringTable.get(46, "GeneratedJsonAdapter(LeftNavQuery.AddResponse)")

  override fun fromJson(reader: JsonReader): LeftNavQuery.AddResponse {
    var data: LeftNavQuery.AddResponse.Data? = null
    // Every bit starts set; a bit that is still set after the loop marks a parameter that was
    // absent and must take its Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted here, and a repeated "data" name overwrites the earlier value.
          data = nullableDataAdapter.fromJson(reader)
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
    // Only when "data" was seen does -1 with bit 0 cleared give 0xfffffffe, so the plain
    // constructor can take the value read, even if it is null.
    return if (mask0 == 0xfffffffe.toInt()) {
      LeftNavQuery.AddResponse(
        data = data
      )
    } else {
      // When "data" was absent, the mask is still -1 and goes to Kotlin's synthetic
      // default-argument constructor (value, mask, marker), which fills in data's default; the
      // lookup runs once and is cached in constructorRef.
      val localConstructor: Constructor<LeftNavQuery.AddResponse> = this.constructorRef ?:
          LeftNavQuery.AddResponse::class.java.getDeclaredConstructor(LeftNavQuery.AddResponse.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LeftNavQuery.AddResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // A null data is passed to the nullable adapter, which writes a JSON null.
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
