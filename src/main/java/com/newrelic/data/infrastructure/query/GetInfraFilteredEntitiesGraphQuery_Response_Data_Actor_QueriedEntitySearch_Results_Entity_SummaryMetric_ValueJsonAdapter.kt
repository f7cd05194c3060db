/*
 * Reads and writes a summary metric's value object with Moshi, using the keys numericValue,
 * stringValue, __typename and unit. Each key read clears its bit in a mask. If all four are
 * present, the plain constructor is called; otherwise a cached defaults constructor receives that
 * mask.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetInfraFilteredEntitiesGraphQuery_Response_Data_Actor_QueriedEntitySearch_Results_Entity_SummaryMetric_ValueJsonAdapter(
  moshi: Moshi
) :
    JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numericValue", "stringValue",
      "__typename", "unit")

  /**
   * The Any adapter returns whatever JSON type arrives: numbers as Double, strings as String,
   * objects as Map and arrays as List. Code reading numericValue must check its runtime type.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "numericValue")

  /**
   * Shared by __typename and unit.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "typename")

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value>? =
      null

  override fun fromJson(reader: JsonReader):
      GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value
      {
    var mask0 = -1
    var numericValue: Any? = null
    // stringValue is typed Any? and goes through the same Any adapter as numericValue, so a
    // non-string JSON value is kept as it is.
    var stringValue: Any? = null
    var typename: String? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          numericValue = nullableAnyAdapter.fromJson(reader)
          // Bit 0 is numericValue, bit 1 stringValue, bit 2 typename and bit 3 unit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          stringValue = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          unit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps unknown keys from failing the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if only unit is present, the mask ends as 0xfffffff7. Bits 0 to 2 stay set, so
    // the first three properties take their defaults through the else branch.
    return if (mask0 == 0xfffffff0.toInt()) {
      GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value(
          numericValue = numericValue,
          stringValue = stringValue,
          typename = typename,
          unit = unit
      )
    } else {
      // The parameter types must match the declaration exactly: two Any, two String, the int mask
      // and the marker class. Otherwise getDeclaredConstructor throws.
      val localConstructorRef =
          this.constructorRef ?:
          GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value::class.java.getDeclaredConstructor(Any::class.java,
              Any::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing null fills the marker parameter.
      localConstructorRef.newInstance(numericValue, stringValue, typename, unit, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numericValue")
    // On writing, the Any adapter picks an adapter from the runtime class of the stored value.
    nullableAnyAdapter.toJson(writer, value_.numericValue)
    writer.name("stringValue")
    nullableAnyAdapter.toJson(writer, value_.stringValue)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value)"
}
