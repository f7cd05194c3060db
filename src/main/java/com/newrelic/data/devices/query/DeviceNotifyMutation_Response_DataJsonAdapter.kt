/*
 * Handles the middle layer of the notify mutation response, turning the object under data into a
 * Data with an optional mobilePushNotificationSendTestPush. The contents of that object go to the
 * adapter Moshi supplies for its type. Decoding ignores every other key and clears bit 0 of mask0
 * only when the known key is read. A cleared bit lets the plain constructor run, while a set bit
 * sends construction through the cached Kotlin defaults constructor so the declared default
 * applies.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeviceNotifyMutation_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceNotifyMutation.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mobilePushNotificationSendTestPush")

  private val nullableMobilePushNotificationSendTestPushAdapter:
      JsonAdapter<DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush> =
      moshi.adapter(DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush::class.java,
      emptySet(), "mobilePushNotificationSendTestPush")

  /**
   * This is filled lazily on the first decode that lacks the key. Concurrent first calls may each
   * look the constructor up, and whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceNotifyMutation.Response.Data>? = null

  override fun fromJson(reader: JsonReader): DeviceNotifyMutation.Response.Data {
    var mobilePushNotificationSendTestPush: DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mobilePushNotificationSendTestPush = nullableMobilePushNotificationSendTestPushAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This branch is reached whenever the key was present, even if its value was null, so null is
    // passed through rather than replaced by the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      DeviceNotifyMutation.Response.Data(
        mobilePushNotificationSendTestPush = mobilePushNotificationSendTestPush
      )
    } else {
      // Missing fields fall back to the synthetic defaults constructor
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<DeviceNotifyMutation.Response.Data> = localConstructorRef ?:
          DeviceNotifyMutation.Response.Data::class.java.getDeclaredConstructor(DeviceNotifyMutation.Response.Data.MobilePushNotificationSendTestPush::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      constructor.newInstance(mobilePushNotificationSendTestPush, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceNotifyMutation.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is always written. With the writer's serializeNulls off, a null value makes the
    // writer drop the name as well.
    writer.name("mobilePushNotificationSendTestPush")
    nullableMobilePushNotificationSendTestPushAdapter.toJson(writer, value_.mobilePushNotificationSendTestPush)
    writer.endObject()
  }

  /**
   * The capacity of 56 is 21 for the prefix, 34 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("DeviceNotifyMutation.Response.Data").append(')') }
}
