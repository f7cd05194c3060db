/*
 * Converts DeviceDeleteMutation.Response.Data to and from a JSON object with one key,
 * "mobilePushNotificationRemoveDevice", whose value is handled by a nested adapter from Moshi.
 * Reading tracks the key in a bit mask. If the key was present, the plain constructor runs.
 * Otherwise a cached, reflectively found defaults constructor is used so the declared default
 * applies. Writing always emits the key.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeviceDeleteMutation_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceDeleteMutation.Response.Data>() {
  /**
   * Looked up only when the key is missing, then reused. Volatile publication lets other threads
   * reuse it; a concurrent first lookup just finds the same constructor again.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceDeleteMutation.Response.Data>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("mobilePushNotificationRemoveDevice")

  private val nullableMobilePushNotificationRemoveDeviceAdapter:
      JsonAdapter<DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice?> =
      moshi.adapter(DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice::class.java,
      emptySet(), "mobilePushNotificationRemoveDevice")

  public override fun fromJson(reader: JsonReader): DeviceDeleteMutation.Response.Data {
    var mobilePushNotificationRemoveDevice:
        DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice? = null
    // Set bits mark parameters that were not read and take their default values.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mobilePushNotificationRemoveDevice =
              nullableMobilePushNotificationRemoveDeviceAdapter.fromJson(reader)
          // Bit 0 stands for this key: -1 becomes -2.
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
    // -2 means the key was read, so its value, possibly null, goes straight to the constructor.
    if (mask == -2) {
      return DeviceDeleteMutation.Response.Data(
          mobilePushNotificationRemoveDevice = mobilePushNotificationRemoveDevice,
      )
    }
    // The lookup is by exact parameter types: the nested class, Int for the mask, and the marker
    // type. getDeclaredConstructor throws NoSuchMethodException if no constructor has that shape.
    val constructor = this.constructorRef
        ?: DeviceDeleteMutation.Response.Data::class.java.getDeclaredConstructor(
            DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here the mask is -1 with bit 0 set, so the passed null is ignored in favour of the declared
    // default.
    return constructor.newInstance(mobilePushNotificationRemoveDevice, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceDeleteMutation.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key is written even when the field is null; the null value goes to the nullable nested
    // adapter instead of dropping the key.
    writer.beginObject()
    writer.name("mobilePushNotificationRemoveDevice")
    nullableMobilePushNotificationRemoveDeviceAdapter.toJson(writer,
        value_.mobilePushNotificationRemoveDevice)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(56) { append("GeneratedJsonAdapter(DeviceDeleteMutation.Response.Data)") }
}
