/*
 * Converts between JSON objects and MobileDevice values using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table and hands the value to a shared String or
 * Long adapter. It builds the device only after the object is closed and all five properties are
 * known. toJson writes the same five keys back in a fixed order. Both value adapters are obtained
 * from the Moshi instance once, at construction, and reused on every call.
 */
package com.newrelic.data.devices.query

import com.newrelic.data.devices.query.DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder.MobileDevice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceListQuery_Response_Data_ActorWithPushNotification_MobileDeviceListHolder_MobileDeviceJsonAdapter(moshi: Moshi) :
    JsonAdapter<MobileDevice>() {
  /**
   * selectName returns a position in this list, so the order must stay in step with the when
   * branches in fromJson: 0 is appVersion and 4 is userId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "deviceId", "deviceName",
      "operatingSystem", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appVersion")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  public override fun fromJson(reader: JsonReader): MobileDevice {
    var appVersion: String? = null
    var deviceId: String? = null
    var deviceName: String? = null
    var operatingSystem: String? = null
    var userId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its later value, and a JSON null for any known key throws
      // at once rather than leaving the property unset.
      when (reader.selectName(options)) {
        0 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "appVersion", reader)
        1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        2 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
            "deviceName", reader)
        3 -> operatingSystem = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("operatingSystem", "operatingSystem", reader)
        4 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absent keys are caught only here, after the whole object has been consumed, so a body
    // without userId fails with missingProperty rather than unexpectedNull.
    reader.endObject()
    return MobileDevice(
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
        operatingSystem = operatingSystem ?:
            throw Util.missingProperty("operatingSystem", "operatingSystem", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  /**
   * A null value is rejected, and every property of the device is written with none skipped.
   */
  public override fun toJson(writer: JsonWriter, value_: MobileDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("deviceName")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.name("operatingSystem")
    stringAdapter.toJson(writer, value_.operatingSystem)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(113) {
      append("GeneratedJsonAdapter(").append("DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder.MobileDevice").append(')')
    }
}
