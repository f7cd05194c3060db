/*
 * Decodes and encodes the Data object of DeviceNotifyAllMutation's response, which holds one
 * nullable, defaulted mobilePushNotificationSendTestPush property. Decoding passes that property's
 * value to the adapter for MobilePushNotificationSendTestPush. It uses a one-bit mask to choose
 * between the direct constructor and a reflectively found defaults constructor, which is cached
 * after its first lookup. Encoding writes the key followed by the nested adapter's output.
 */
package com.newrelic.data.devices.query

import com.newrelic.data.devices.query.DeviceNotifyAllMutation.Response.Data
import com.newrelic.data.devices.query.DeviceNotifyAllMutation.Response.Data.MobilePushNotificationSendTestPush
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeviceNotifyAllMutation_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data>() {
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("mobilePushNotificationSendTestPush")

  private val nullableMobilePushNotificationSendTestPushAdapter:
      JsonAdapter<MobilePushNotificationSendTestPush?> = moshi.adapter(MobilePushNotificationSendTestPush::class.java,
      emptySet(), "mobilePushNotificationSendTestPush")

  public override fun fromJson(reader: JsonReader): Data {
    var mobilePushNotificationSendTestPush: MobilePushNotificationSendTestPush? = null
    // -1 has every bit set, meaning the one defaulted parameter counts as missing until its key is
    // read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mobilePushNotificationSendTestPush =
              nullableMobilePushNotificationSendTestPushAdapter.fromJson(reader)
          // Mark the defaulted "mobilePushNotificationSendTestPush" parameter as present.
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
    // Equal only when the key was present; an explicit null still counts as present and stays
    // null.
    if (mask == 1.inv()) {
      return Data(
          mobilePushNotificationSendTestPush = mobilePushNotificationSendTestPush
      )
    }
    // Missing defaulted parameters go through the synthetic defaults constructor.
    val localConstructor: Constructor<Data> = this.constructorRef
        ?: Data::class.java.getDeclaredConstructor(MobilePushNotificationSendTestPush::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask's set bit tells the defaults constructor to substitute the declared default, and
    // the final null fills the marker parameter.
    return localConstructor.newInstance(mobilePushNotificationSendTestPush, mask, null)
  }

  /**
   * Expects a non-null Data; a null nested value is left to the inner adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobilePushNotificationSendTestPush")
    nullableMobilePushNotificationSendTestPushAdapter.toJson(writer,
        value_.mobilePushNotificationSendTestPush)
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("DeviceNotifyAllMutation.Response.Data").append(')')
    }
}
