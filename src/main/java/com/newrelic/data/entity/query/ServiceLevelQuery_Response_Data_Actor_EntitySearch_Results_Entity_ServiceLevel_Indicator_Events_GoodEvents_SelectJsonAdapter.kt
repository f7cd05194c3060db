/*
 * Converts the GoodEvents Select object between JSON and its Kotlin form using Moshi. fromJson
 * reads the keys attribute, function and threshold into locals and records in a bitmask which ones
 * appeared. It then builds the object through the normal constructor when all three were seen, or
 * through the Kotlin defaults constructor, found by reflection and cached in constructorRef, when
 * any were absent. toJson writes the same three keys back in a fixed order through the same child
 * adapters.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_GoodEvents_SelectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select>() {
  /**
   * The key order fixes the indexes selectName returns: 0 for attribute, 1 for function and 2 for
   * threshold. The when branches and the mask bits in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attribute", "function",
      "threshold")

  /**
   * One String adapter serves both attribute and function, for reading and for writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Uses the boxed Double type so that a JSON null can be read and written as a null threshold.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?>

  /**
   * Holds the reflective defaults constructor, looked up on the first read that misses a key and
   * reused afterwards; Volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select>? =
      null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
        "attribute")
    nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "threshold")
  }

  override fun toString(): String = buildString(135) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select)")
  }

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select {
    var attribute: String? = null
    var function: String? = null
    var threshold: Double? = null
    // Starts with every bit set, and each key found clears its own bit: attribute bit 0, function
    // bit 1, threshold bit 2. A bit still set means the constructor must use that parameter's
    // default. A key given as JSON null still clears its bit, so null is passed instead of the
    // default.
    var differentiator: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attribute = nullableStringAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffe.toInt()
        }
        1 -> {
          function = nullableStringAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffd.toInt()
        }
        2 -> {
          threshold = nullableDoubleAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low three bits are clear when all keys were read, giving 0xfffffff8. If function
    // was missing, the mask ends as 0xfffffffa and the reflective path runs instead.
    if (differentiator == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select(
          attribute = attribute,
          function = function,
          threshold = threshold
      )
    }
    // Not every parameter was set; use the synthetic defaults constructor
    val localConstructorRef =
        this.constructorRef ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select::class.java.getDeclaredConstructor(java.lang.String::class.java,
        java.lang.String::class.java, java.lang.Double::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The defaults constructor takes the mask after the values, plus a trailing marker passed as
    // null. Slots whose bits are still set receive their declared defaults, so the null locals in
    // those slots are ignored.
    return localConstructorRef.newInstance(attribute, function, threshold, differentiator, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written every time, in this order. A null property goes through the
    // nullable adapter, and the writer's serializeNulls setting decides whether it appears as null
    // or is dropped.
    writer.beginObject()
    writer.name("attribute")
    nullableStringAdapter.toJson(writer, value_.attribute)
    writer.name("function")
    nullableStringAdapter.toJson(writer, value_.function)
    writer.name("threshold")
    nullableDoubleAdapter.toJson(writer, value_.threshold)
    writer.endObject()
  }
}
