/*
 * Decodes and encodes the top-level Response, which holds one nullable data field, and hands the
 * nested object to the adapter Moshi supplies for Data. A bit mask records whether the key
 * appeared. That mask picks between the plain constructor and the Kotlin defaults constructor,
 * which is cached after its first reflective lookup.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeviceNotifyMutation_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceNotifyMutation.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<DeviceNotifyMutation.Response.Data> = moshi.adapter(DeviceNotifyMutation.Response.Data::class.java,
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<DeviceNotifyMutation.Response>? = null

  override fun fromJson(reader: JsonReader): DeviceNotifyMutation.Response {
    var data: DeviceNotifyMutation.Response.Data? = null
    // Every bit starts set, and bit 0 is cleared once "data" is read. A present key gives
    // 0xfffffffe, which is -2, while an absent key leaves -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so the name must be skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      DeviceNotifyMutation.Response(
        data = data
      )
    } else {
      // Missing fields fall back to the synthetic defaults constructor
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<DeviceNotifyMutation.Response> = localConstructorRef ?:
          DeviceNotifyMutation.Response::class.java.getDeclaredConstructor(DeviceNotifyMutation.Response.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Because bit 0 is still set, the defaults constructor uses the declared default for data.
      // An explicit JSON null instead takes the branch above and passes null.
      constructor.newInstance(data, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceNotifyMutation.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity of 51 is 21 for the prefix, 29 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DeviceNotifyMutation.Response").append(')') }
}
