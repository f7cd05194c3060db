/*
 * Reads and writes the "data" object of the push-registration reply, whose only known key is
 * "device", and delegates the nested object to a MobileDevice adapter from Moshi. Its result
 * reaches workerRegisterDevice through response.data.device, where a null device is reported as a
 * failed registration. As in the Response adapter, a bitmask decides between calling the
 * constructor directly and using a reflective defaults constructor cached in constructorRef.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceForPushMutation_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterDeviceForPushMutation.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device")

  private val nullableMobileDeviceAdapter:
      JsonAdapter<RegisterDeviceForPushMutation.Response.Data.MobileDevice?> =
      moshi.adapter(RegisterDeviceForPushMutation.Response.Data.MobileDevice::class.java, emptySet(),
      "device")

  @Volatile
  private var constructorRef: Constructor<RegisterDeviceForPushMutation.Response.Data>? = null

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceForPushMutation.Response.Data").append(')') }

  override fun fromJson(reader: JsonReader): RegisterDeviceForPushMutation.Response.Data {
    var device: RegisterDeviceForPushMutation.Response.Data.MobileDevice? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          device = nullableMobileDeviceAdapter.fromJson(reader)
          // Clearing bit 0 marks "device" as supplied, even when its JSON value is null.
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
    // Example: {"device":null} gives mask0 -2 and a direct call with device null, while {} keeps
    // -1 and relies on the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      RegisterDeviceForPushMutation.Response.Data(
          device = device
      )
    } else {
      val localConstructor = this.constructorRef
      // The constructor is looked up once and reused; a race only repeats the lookup.
      val constructor = localConstructor ?: RegisterDeviceForPushMutation.Response.Data::class.java.getDeclaredConstructor(RegisterDeviceForPushMutation.Response.Data.MobileDevice::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
         this.constructorRef = it
      }
      constructor.newInstance(
          device,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RegisterDeviceForPushMutation.Response.Data?) {
    // A null Data throws here, but a null device is still written under the "device" key.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    nullableMobileDeviceAdapter.toJson(writer, value.device)
    writer.endObject()
  }
}
