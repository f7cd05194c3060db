/*
 * Reads and writes a MobileDevice as a JSON object with the keys deviceToken and userId, using
 * Moshi's nullable String and Long adapters. fromJson records in a bit mask which keys it saw.
 * When both keys were read it calls the normal constructor. Otherwise it looks up the synthetic
 * defaults constructor once, caches it in constructorRef and lets it fill in the missing
 * properties. toJson writes both keys in a fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceForPushMutation_Response_Data_MobileDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceForPushMutation.Response.Data.MobileDevice>() {
  /**
   * The order of these names fixes the indexes that selectName returns: 0 is deviceToken and 1 is
   * userId, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceToken")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; two threads racing
   * here only repeat the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterDeviceForPushMutation.Response.Data.MobileDevice>? = null

  override fun fromJson(reader: JsonReader): RegisterDeviceForPushMutation.Response.Data.MobileDevice {
    var deviceToken: String? = null
    var userId: Long? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          userId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 has every bit set, and reading both keys clears bits 0 and 1, leaving ...11111100, which
    // is -4.
    if (mask0 == -4) {
      return RegisterDeviceForPushMutation.Response.Data.MobileDevice(
          deviceToken = deviceToken,
          userId = userId
      )
    }
    // Missing properties take their default values through the synthetic constructor.
    val localConstructor = this.constructorRef
        ?: RegisterDeviceForPushMutation.Response.Data.MobileDevice::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // A set bit in the mask tells the synthetic constructor to use that parameter's default. For
    // example, if only deviceToken was read the mask is -2, so bit 1 is still set and userId takes
    // its default.
    return localConstructor.newInstance(deviceToken, userId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDeviceForPushMutation.Response.Data.MobileDevice?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceToken")
    nullableStringAdapter.toJson(writer, value_.deviceToken)
    writer.name("userId")
    nullableLongAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceForPushMutation.Response.Data.MobileDevice").append(')')
    }
}
