/*
 * Converts a SummaryMetric.Value to and from a JSON object with Moshi. All three fields are
 * optional and nullable, and each key that is read clears its own bit in a mask. If every key was
 * seen, fromJson calls the constructor directly. Otherwise it passes the mask to the reflectively
 * found defaults constructor, which is cached in constructorRef. toJson writes every field,
 * including nulls.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.SummaryMetric.Value
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HomescreenEntityWithGuidQuery_Response_Data_Actor_Entity_SummaryMetric_ValueJsonAdapter(
    moshi: Moshi) : JsonAdapter<Value>() {
  /**
   * The index order here (stringValue 0, numericValue 1, unit 2) matches both the when branches
   * and the mask bit positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stringValue", "numericValue",
      "unit")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "stringValue")

  /**
   * Asking for the boxed Double type lets the adapter return null for a JSON null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "numericValue")

  @Volatile
  private var constructorRef: Constructor<Value>? = null

  override fun toString(): String = buildString(98) {
    append("GeneratedJsonAdapter(HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.SummaryMetric.Value)")
  }

  override fun fromJson(reader: JsonReader): Value {
    var stringValue: String? = null
    var numericValue: Double? = null
    var unit: String? = null
    // Bit 0 stands for stringValue, bit 1 for numericValue and bit 2 for unit, and a set bit means
    // "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          stringValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          numericValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          unit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This compares against the mask with bits 0 to 2 all cleared. For example, if only
    // numericValue is read, the mask is -1 and 0xfffffffd = 0xfffffffd, which is not equal, so the
    // reflective path runs and stringValue and unit take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Value(
        stringValue = stringValue,
        numericValue = numericValue,
        unit = unit
      )
    }
    val localConstructor: Constructor<Value> = this.constructorRef ?:
        Value::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments for absent keys are passed as null, and the constructor ignores them because their
    // bits are set in mask0.
    return localConstructor.newInstance(
      stringValue,
      numericValue,
      unit,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Value?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("stringValue")
    nullableStringAdapter.toJson(writer, value_.stringValue)
    writer.name("numericValue")
    nullableDoubleAdapter.toJson(writer, value_.numericValue)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
