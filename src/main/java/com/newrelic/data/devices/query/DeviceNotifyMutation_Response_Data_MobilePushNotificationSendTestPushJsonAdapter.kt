/*
 * Reads an object with an optional message string into MobilePushNotificationSendTestPush and
 * writes it back, forming the innermost layer of the notify mutation response. Decoding keeps only
 * the message key and skips any other. mask0 then decides whether the plain constructor can be
 * called or whether the declared default for message must come from the Kotlin defaults
 * constructor.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeviceNotifyMutation_Response_Data_MobilePushNotificationSendTestPushJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef:
      Constructor<DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush>? = null

  override fun fromJson(reader: JsonReader): DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush {
    var message: String? = null
    // The mask starts at -1, or 0xffffffff. Reading message ANDs it with 0xfffffffe, giving -2,
    // which the check below compares against.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // An unknown name is consumed first, then its whole value, including any nested object
          // or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush(
        message = message
      )
    } else {
      // Missing fields fall back to the synthetic defaults constructor
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush> =
          localConstructorRef ?:
          DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      constructor.newInstance(message, mask0, null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush?) {
    // This throws instead of writing JSON null, so callers that need null output must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override
      /**
       * The capacity of 91 is 21 for the prefix, 69 for the type name and 1 for the closing
       * parenthesis.
       */
      fun toString(): String = buildString(91) {
      append("GeneratedJsonAdapter(").append("DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush").append(')') }
}
