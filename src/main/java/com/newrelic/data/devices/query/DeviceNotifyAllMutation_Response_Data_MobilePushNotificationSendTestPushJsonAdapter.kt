/*
 * Converts the innermost result of DeviceNotifyAllMutation, a single nullable message string, to
 * and from JSON. It follows the same flow as the outer adapters. Keys are matched by selectName,
 * unknown ones are skipped, and a bit mask records whether message was seen. A missing message
 * sends construction through a cached, reflectively found defaults constructor.
 */
package com.newrelic.data.devices.query

import com.newrelic.data.devices.query.DeviceNotifyAllMutation.Response.Data.MobilePushNotificationSendTestPush
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeviceNotifyAllMutation_Response_Data_MobilePushNotificationSendTestPushJsonAdapter(moshi: Moshi) :
    JsonAdapter<MobilePushNotificationSendTestPush>() {
  @Volatile
  private var constructorRef: Constructor<MobilePushNotificationSendTestPush>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("message")

  /**
   * Nullable String adapter, so a JSON null message is accepted instead of throwing as the
   * non-null adapters in the device adapter do.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): MobilePushNotificationSendTestPush {
    var message: String? = null
    // Bit 0 stands for message; it is cleared once the key is read, whatever its value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Mark the defaulted "message" parameter as present.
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
    // For {"message": "sent"} the mask is -2 here, so the plain constructor is used; for {} it
    // stays -1.
    if (mask == 1.inv()) {
      return MobilePushNotificationSendTestPush(
          message = message
      )
    }
    // Missing defaulted parameters go through the synthetic defaults constructor.
    val localConstructor: Constructor<MobilePushNotificationSendTestPush> = this.constructorRef
        ?: MobilePushNotificationSendTestPush::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Reflection is used only on the path where message was absent, and the constructor is cached
    // in constructorRef for later calls.
    return localConstructor.newInstance(message, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: MobilePushNotificationSendTestPush?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(94) {
      append("GeneratedJsonAdapter(").append("DeviceNotifyAllMutation.Response.Data.MobilePushNotificationSendTestPush").append(')')
    }
}
