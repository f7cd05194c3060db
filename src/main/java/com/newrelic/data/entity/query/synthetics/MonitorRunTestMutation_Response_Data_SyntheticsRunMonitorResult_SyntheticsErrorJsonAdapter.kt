/*
 * Converts SyntheticsError, whose only property is a nullable description string, between JSON and
 * Kotlin. fromJson skips every other name and tracks in a mask whether description appeared. A
 * present description, even null, goes straight to the constructor. If it is absent, the
 * reflective defaults constructor is cached and used. toJson always writes the description name
 * and delegates its value to the string adapter.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation.Response.Data.SyntheticsRunMonitorResult.SyntheticsError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorRunTestMutation_Response_Data_SyntheticsRunMonitorResult_SyntheticsErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyntheticsError>() {
  /**
   * Filled lazily on the first read without description. Volatile publishes the reference across
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<SyntheticsError>? = null

  private val options: Options = Options.of("description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  public override fun fromJson(reader: JsonReader): SyntheticsError {
    var description: String? = null

    // Bit 0 stands for description and is cleared only when that name is matched.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched name, and skipValue drops its
          // value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} skips the unknown pair and leaves mask0 at -1, so the defaults
    // constructor supplies description.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SyntheticsError(
          description = description
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SyntheticsError> = this.constructorRef ?:
          SyntheticsError::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The constructor receives the string, the mask, and null for the marker parameter, in
      // declared order.
      return localConstructor.newInstance(
          description,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SyntheticsError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * Capacity 101 is 21 prefix characters, 79 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(101) {
      append("GeneratedJsonAdapter(").append("MonitorRunTestMutation.Response.Data.SyntheticsRunMonitorResult.SyntheticsError").append(')')
    }
}
