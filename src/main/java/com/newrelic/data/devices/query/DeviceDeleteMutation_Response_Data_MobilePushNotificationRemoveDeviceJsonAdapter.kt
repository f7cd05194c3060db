/*
 * Converts MobilePushNotificationRemoveDevice to and from a JSON object with "message" and
 * "deviceId" string fields. fromJson maps each key to its index in options and clears one mask bit
 * per field it reads. It calls the plain constructor only when both fields were present. Otherwise
 * it calls the cached defaults constructor, which fills the unread fields from their declared
 * defaults. toJson writes both keys in a fixed order.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeviceDeleteMutation_Response_Data_MobilePushNotificationRemoveDeviceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice>() {
  @Volatile
  private var constructorRef: Constructor<DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("message", "deviceId")

  /**
   * A single nullable String adapter serves both fields; its name argument says "message", but
   * deviceId is read and written through it too.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override
      fun fromJson(reader: JsonReader): DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice {
    var message: String? = null
    var deviceId: String? = null
    // Set bits mark parameters that were not read and take their default values.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          // Bit 1 stands for deviceId. Reading both keys gives -1 & ~1 & ~2 = -4; reading only
          // message leaves -2.
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only -4 skips the defaults path. A body holding just message (mask -2, bit 1 still set) goes
    // through reflection so deviceId takes its declared default.
    if (mask == -4) {
      return DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice(
          message = message,
          deviceId = deviceId,
      )
    }
    // The constructor must match (String, String, Int, marker) exactly, in declared parameter
    // order. It is cached after the first partial object.
    val constructor = this.constructorRef
        ?: DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared parameter order, then the mask, then null for the marker slot.
    return constructor.newInstance(message, deviceId, mask, null)
  }

  public override
      fun toJson(writer: JsonWriter, value_: DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always emitted, message first, even when their values are null.
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(91) { append("GeneratedJsonAdapter(DeviceDeleteMutation.Response.Data.MobilePushNotificationRemoveDevice)") }
}
