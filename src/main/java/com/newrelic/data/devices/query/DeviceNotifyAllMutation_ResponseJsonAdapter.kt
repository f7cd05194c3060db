/*
 * Reads and writes the top-level Response of DeviceNotifyAllMutation, whose only property, data,
 * is nullable and has a default. fromJson records in a bit mask whether data appeared. If it did,
 * the plain constructor is used. Otherwise a defaults constructor is found once by reflection,
 * cached, and given the mask so Kotlin fills in the default.
 */
package com.newrelic.data.devices.query

import com.newrelic.data.devices.query.DeviceNotifyAllMutation.Response
import com.newrelic.data.devices.query.DeviceNotifyAllMutation.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeviceNotifyAllMutation_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response>() {
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): Response {
    var data: Data? = null
    // Starts with all bits set; clearing bit 0 marks data as seen, so {"data": null} ends at
    // 1.inv(), which is -2.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          // Mark the defaulted "data" parameter as present.
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} the mask stays -1 and the defaults path below is taken.
    if (mask == 1.inv()) {
      return Response(
          data = data
      )
    }
    // Missing defaulted parameters go through the synthetic defaults constructor.
    val localConstructor: Constructor<Response> = this.constructorRef
        ?: Response::class.java.getDeclaredConstructor(Data::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(data, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("DeviceNotifyAllMutation.Response").append(')')
    }
}
