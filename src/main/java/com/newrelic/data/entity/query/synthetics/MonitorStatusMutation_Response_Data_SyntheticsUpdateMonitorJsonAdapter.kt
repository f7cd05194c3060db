/*
 * Converts a SyntheticsUpdateMonitor to and from a JSON object whose only known key is "status",
 * using Moshi. fromJson reads every name and records in a bit mask whether "status" was seen. It
 * then builds the object with its normal constructor, or, when the key was absent, with a cached
 * reflective constructor that lets the class supply its own default.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class MonitorStatusMutation_Response_Data_SyntheticsUpdateMonitorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor>() {
  /**
   * selectName returns 0 for "status" and -1 for any other name; the when branches below switch on
   * those values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "status")

  /**
   * Filled on the first call that needs the fallback path and reused after that; volatile so other
   * threads see the stored value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor>? = null

  public override fun fromJson(reader: JsonReader):
      MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor {
    var status: String? = null
    // Every bit starts set. Bit 0 is cleared once "status" is read, even when its JSON value is
    // null, so an explicit null is kept instead of being swapped for the default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          status = this.nullableStringAdapter.fromJson(reader)
          // Mark "status" as present.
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
    // Equality holds only when bit 0 was cleared, that is, when "status" appeared in the object.
    if (mask0 == 0xfffffffe.toInt()) {
      return MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor(
          status = status,
      )
    } else {
      // Missing values fall back to the defaults of the synthetic constructor.
      val localConstructor: Constructor<MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor> =
          this.constructorRef
          ?: MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor::class.java.getDeclaredConstructor(
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If "status" never appeared, mask0 is still -1 with bit 0 set, which tells the constructor
      // to use the class's default for status and ignore the null passed here.
      return localConstructor.newInstance(
          status,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written on every call, whatever its value.
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor").append(')') }
}
