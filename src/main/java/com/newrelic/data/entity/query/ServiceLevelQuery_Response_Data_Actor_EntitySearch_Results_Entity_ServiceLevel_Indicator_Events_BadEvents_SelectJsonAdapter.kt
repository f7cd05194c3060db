/*
 * Reads and writes Select values as JSON objects with optional "attribute", "function" and
 * "threshold" keys. fromJson decodes the two text keys with one nullable string adapter and
 * "threshold" with a nullable Double adapter. Each key it reads clears one bit of a mask. When
 * every key was present, it calls the three-argument constructor. Otherwise it calls a cached,
 * reflectively obtained defaults constructor so that missing keys keep their declared defaults.
 * toJson emits the three keys in order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_BadEvents_SelectJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select>() {
  /**
   * The position of each name here is the index selectName reports and the branch number fromJson
   * matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attribute", "function", "threshold")

  /**
   * Shared by "attribute" and "function"; the label argument does not tie it to one key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "attribute")

  /**
   * Uses the boxed Double type so the adapter can yield null for a JSON null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "threshold")

  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select>?
      = null

  override fun toString(): String = buildString(134) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select").append(')') }

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select {
    var attribute: String? = null
    var function: String? = null
    var threshold: Double? = null
    // Bit 0 is attribute, bit 1 function and bit 2 threshold; each is cleared when its key is
    // read, and any bit still set at the end selects the default for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next key.
          reader.skipValue()
        }
        0 -> {
          attribute = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          function = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
        2 -> {
          // A present "threshold":null clears bit 2 and yields null, not the default.
          threshold = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffb).toInt()
        }
      }
    }
    reader.endObject()
    // With all keys present the mask is 0xfffffff8. Reading only "threshold" leaves 0xfffffffb, so
    // attribute and function fall back to their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select(attribute,
          function, threshold)
    } else {
      // The boxed Double, the primitive int mask and the marker type must match the defaults
      // constructor's parameter list exactly, or the lookup throws.
      val localConstructor: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select> =
          this.constructorRef ?:
          ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(attribute, function, threshold, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      `value`: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select?) {
    if (`value` == null) {
      // A null Select cannot be written; nullSafe() must wrap the adapter for that.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attribute")
    nullableStringAdapter.toJson(writer, `value`.attribute)
    writer.name("function")
    nullableStringAdapter.toJson(writer, `value`.function)
    writer.name("threshold")
    nullableDoubleAdapter.toJson(writer, `value`.threshold)
    writer.endObject()
  }
}
