/*
 * Converts a ReadResponse with a required, non-null "data" object to and from JSON, handing the
 * nested object to the ReadResponse.Data adapter. fromJson rejects an explicit null but tolerates
 * a missing key: bit 0 of the mask stays set, and the reflective default-argument constructor
 * supplies data's Kotlin default. toJson writes the one field through the same nested adapter.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LeftNavQuery_ReadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LeftNavQuery.ReadResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<LeftNavQuery.ReadResponse.Data> =
      moshi.adapter(LeftNavQuery.ReadResponse.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<LeftNavQuery.ReadResponse>? = null

  override fun toString(): String = StringTable.get(47, "GeneratedJsonAdapter(LeftNavQuery.ReadResponse)")

  override fun fromJson(reader: JsonReader): LeftNavQuery.ReadResponse {
    var data: LeftNavQuery.ReadResponse.Data? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result throws before the mask changes, so bit 0 is cleared only when data holds
          // a real object; "data_" and "data" are the property name and JSON key used in the
          // error.
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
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
    return if (mask0 == 0xfffffffe.toInt()) {
      // The !! cannot fail, because this branch needs bit 0 cleared, and that only happens after a
      // non-null assignment.
      LeftNavQuery.ReadResponse(
        data = data!!
      )
    } else {
      // Used only when "data" was absent; data is then null and the mask -1, so the synthetic
      // constructor ignores that null and takes the declared default.
      val localConstructor: Constructor<LeftNavQuery.ReadResponse> = this.constructorRef ?:
          LeftNavQuery.ReadResponse::class.java.getDeclaredConstructor(LeftNavQuery.ReadResponse.Data::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LeftNavQuery.ReadResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
