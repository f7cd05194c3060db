/*
 * Converts a SummaryMetric.Value to and from a JSON object with numericValue, stringValue and
 * unit, using a boxed Double adapter for the number and one String adapter for both strings.
 * Reading records each key seen by clearing a bit in mask0. A complete object goes straight to the
 * primary constructor, and a partial one goes through the defaults constructor, which is found by
 * reflection on first need and kept in constructorRef. Writing emits the three keys in the order
 * they are listed in options.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DetailedEntityQuery_Response_Data_Actor_Entity_SummaryMetric_ValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numericValue", "stringValue",
      "unit")

  /**
   * The boxed Double type lets a JSON null come back as null rather than failing as a primitive
   * double would.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "numericValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stringValue")

  @Volatile
  private var constructorRef:
      Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value>? = null

  public override fun fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value {
    reader.beginObject()

    var numericValue: Double? = null
    var stringValue: String? = null
    var unit: String? = null
    // A bit is cleared for each property read from the JSON.
    var mask0 = -1

    while (reader.hasNext()) {
      // selectName returns -1 without consuming the name when the key is not listed, which is why
      // the unknown branch must call skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          numericValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          stringValue = nullableStringAdapter.fromJson(reader)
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
    // Reading every key gives 0xfffffff8. If only unit is missing, bit 2 stays set and the mask is
    // 0xfffffffc, which fails this check.
    if (mask0 == 0xfffffff8.toInt()) {
      return DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value(
          numericValue = numericValue,
          stringValue = stringValue,
          unit = unit
      )
    }
    // Absent properties get their defaults through the synthetic constructor.
    val localConstructor: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value::class.java.getDeclaredConstructor(
            Double::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // mask0 is passed as it is. In the example above, the set bit 2 makes unit fall back to its
    // default, while numericValue and stringValue keep what was read.
    return localConstructor.newInstance(numericValue, stringValue, unit, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numericValue")
    // Whether a null is actually written depends on the writer's serializeNulls setting, so a null
    // numericValue may be left out of the output.
    nullableDoubleAdapter.toJson(writer, value_.numericValue)
    writer.name("stringValue")
    nullableStringAdapter.toJson(writer, value_.stringValue)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(88, "GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value)")
}
