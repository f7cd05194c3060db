/*
 * Converts the response's Data object to and from JSON; its single property, syntheticsRunMonitor,
 * is read and written by a nested adapter obtained from Moshi. fromJson reads the object once and
 * clears a mask bit if the property appears. With the bit cleared it calls the constructor
 * directly. Otherwise it calls the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef. toJson always writes the one name and passes its value to the nested adapter.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation.Response.Data
import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation.Response.Data.SyntheticsRunMonitorResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorRunTestMutation_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  /**
   * Filled on the first read that lacks the property. Volatile makes the stored reference visible
   * to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  private val options: Options = Options.of("syntheticsRunMonitor")

  private val nullableSyntheticsRunMonitorResultAdapter:
      JsonAdapter<SyntheticsRunMonitorResult?> = moshi.adapter(SyntheticsRunMonitorResult::class.java, emptySet(), "syntheticsRunMonitor")

  public override fun fromJson(reader: JsonReader): MonitorRunTestMutation.Response.Data {
    var syntheticsRunMonitor: MonitorRunTestMutation.Response.Data.SyntheticsRunMonitorResult? = null

    // Bit 0 stays set while syntheticsRunMonitor is unseen. An explicit JSON null still clears it,
    // so the constructor gets null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          syntheticsRunMonitor =
              nullableSyntheticsRunMonitorResultAdapter.fromJson(reader)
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
    // Example: {} leaves mask0 at -1, which is not 0xfffffffe, so the reflective path runs with
    // bit 0 set and Data uses its default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Data(
          syntheticsRunMonitor = syntheticsRunMonitor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Data> = this.constructorRef ?:
          Data::class.java.getDeclaredConstructor(SyntheticsRunMonitorResult::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Arguments are the property, then the mask telling the constructor which parameters take
      // defaults, then null for the marker parameter.
      return localConstructor.newInstance(
          syntheticsRunMonitor,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("syntheticsRunMonitor")
    nullableSyntheticsRunMonitorResultAdapter.toJson(writer, value_.syntheticsRunMonitor)
    writer.endObject()
  }

  /**
   * Capacity 58 is the exact result length: 21 for the prefix, 36 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("MonitorRunTestMutation.Response.Data").append(')')
    }
}
