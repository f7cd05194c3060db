/*
 * Converts a monitor-status mutation Error to and from a JSON object with "locations" and
 * "message" keys, using Moshi. fromJson reads the fields in any order, skips names it does not
 * know, and clears one mask bit per key it sees. The finished mask chooses between the plain
 * constructor and a cached reflective one that fills in class defaults. toJson writes both keys in
 * a fixed order, and each Location goes through whatever adapter Moshi supplies for that type.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class MonitorStatusMutation_Response_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorStatusMutation.Response.Error>() {
  /**
   * selectName maps "locations" to 0, "message" to 1 and any other name to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations", "message")

  /**
   * Built for List<Location>, so Moshi reads each element with its adapter for Location.
   */
  private val nullableListOfNullableLocationAdapter:
      JsonAdapter<List<MonitorStatusMutation.Response.Error.Location?>?> =
      moshi.adapter<List<MonitorStatusMutation.Response.Error.Location?>?>(Types.newParameterizedType(List::class.java,
      MonitorStatusMutation.Response.Error.Location::class.java), emptySet(), "locations")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<MonitorStatusMutation.Response.Error>? = null

  public override fun fromJson(reader: JsonReader): MonitorStatusMutation.Response.Error {
    var locations: List<MonitorStatusMutation.Response.Error.Location?>? = null
    var message: String? = null
    // Bit 0 stands for "locations" and bit 1 for "message"; a set bit means the key was not read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          locations = this.nullableListOfNullableLocationAdapter.fromJson(reader)
          // Mark "locations" as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = this.nullableStringAdapter.fromJson(reader)
          // Mark "message" as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present, -1 with bits 0 and 1 cleared gives 0xfffffffc and the
    // direct constructor runs. With only "message", mask0 is 0xfffffffd, so the else branch runs
    // and bit 0 makes locations take its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return MonitorStatusMutation.Response.Error(
          locations = locations as List<MonitorStatusMutation.Response.Error.Location>?,
          message = message,
      )
    } else {
      // Missing values fall back to the defaults of the synthetic constructor.
      val localConstructor: Constructor<MonitorStatusMutation.Response.Error> =
          this.constructorRef
          ?: MonitorStatusMutation.Response.Error::class.java.getDeclaredConstructor(
              List::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          locations,
          message,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: MonitorStatusMutation.Response.Error?) {
    // A null Error at the top level is rejected here; wrapping the adapter with nullSafe writes
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are written on every call, whatever order they came in on input.
    writer.name("locations")
    this.nullableListOfNullableLocationAdapter.toJson(writer, value_.locations)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("MonitorStatusMutation.Response.Error").append(')') }
}
