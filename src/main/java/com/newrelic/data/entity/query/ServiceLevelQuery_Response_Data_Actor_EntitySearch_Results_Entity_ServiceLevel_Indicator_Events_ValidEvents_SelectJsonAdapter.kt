/*
 * Maps the ValidEvents Select object to and from JSON with the keys attribute, function and
 * threshold. fromJson reads the values into locals and clears a mask bit for each key it meets,
 * skipping keys it does not know. When no bits remain set it calls the constructor directly;
 * otherwise it hands the mask to the Kotlin defaults constructor, fetched by reflection on first
 * need and cached. toJson emits the three keys back through the String and Double adapters.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_ValidEvents_SelectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select>() {
  /**
   * Option indexes 0, 1 and 2 must stay in step with the branches of fromJson and the bits they
   * clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attribute", "function",
      "threshold")

  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Boxed Double, so that threshold may be null in both directions.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?>

  /**
   * Null until the first incomplete object is read; from then on the cached constructor is reused.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select>? =
      null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
        "attribute")
    nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "threshold")
  }

  override fun toString(): String = buildString(136) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select)")
  }

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select {
    var attribute: String? = null
    var function: String? = null
    var threshold: Double? = null
    // The mask starts at -1. attribute clears bit 0, function clears bit 1 and threshold clears
    // bit 2, even when the JSON value is null.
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
    // A complete object leaves 0xfffffff8. An object holding only threshold leaves bits 0 and 1
    // set, giving 0xfffffffb, so attribute and function take their declared defaults.
    if (differentiator == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select(
          attribute = attribute,
          function = function,
          threshold = threshold
      )
    }
    // Not every parameter was set; use the synthetic defaults constructor
    val localConstructorRef =
        this.constructorRef ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select::class.java.getDeclaredConstructor(java.lang.String::class.java,
        java.lang.String::class.java, java.lang.Double::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The values come first, then the mask that marks which defaults to apply, then null for the
    // marker parameter.
    return localConstructorRef.newInstance(attribute, function, threshold, differentiator, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including null ones, subject to the writer's serializeNulls setting.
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
