/*
 * Moshi adapter for an Error entry of a MonitorSuccessRateQuery response, which has a single
 * "message" string. Reading notes in mask0 whether "message" appeared. It then calls the Error
 * constructor directly or, when the key is missing, calls the defaults constructor found by
 * reflection. Writing always emits the "message" name with the current value.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "DEPRECATION", "KotlinRedundantDiagnosticSuppress")
public class MonitorSuccessRateQuery_Response_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorSuccessRateQuery.Response.Error>() {
  /**
   * selectName returns 0 for "message" and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  /**
   * Accepts JSON null as well as strings, so message can be null after reading.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<MonitorSuccessRateQuery.Response.Error>? = null

  override fun toString(): String = StringTable.lookup(60, "GeneratedJsonAdapter(MonitorSuccessRateQuery.Response.Error)")

  public override fun fromJson(reader: JsonReader): MonitorSuccessRateQuery.Response.Error {
    var message: String? = null
    // Starting at -1 marks message as defaulted until the key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 leaves 0xfffffffe, which the check below treats as the case where every
          // default is overridden.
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
    // Example: {"message":"x"} builds Error("x") directly, while {} keeps mask0 at -1 and lets
    // Error use its default message.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MonitorSuccessRateQuery.Response.Error(
          message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MonitorSuccessRateQuery.Response.Error> =
          this.constructorRef ?:
          MonitorSuccessRateQuery.Response.Error::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MonitorSuccessRateQuery.Response.Error?):
      Unit {
    // A null value_ is rejected here; callers that need null output must go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
