/*
 * Reads and writes Select as a JSON object with the keys attribute, function and threshold, using
 * Moshi. fromJson collects each known key's value and clears that key's bit in a mask. If every
 * key was seen it builds Select directly; otherwise it uses a defaults constructor that is found
 * once through reflection and cached in constructorRef. toJson writes the three keys back in the
 * same order.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_BadEvents_SelectJsonAdapter(moshi: Moshi) :
    JsonAdapter<Select>() {
  /**
   * The list positions (0 attribute, 1 function, 2 threshold) are the values selectName returns,
   * and the when branches depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attribute", "function",
      "threshold")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attribute")

  /**
   * The boxed Double type lets a JSON null read as null instead of being rejected as a primitive
   * would be.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "threshold")

  /**
   * Holds the reflective constructor after its first lookup; volatile so a reference stored by one
   * thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<Select>? = null

  override fun fromJson(reader: JsonReader): Select {
    var attribute: String? = null
    var function: String? = null
    var threshold: Double? = null
    // A set bit marks a property that was not present in the JSON
    var mask = -1
    reader.beginObject()
    // A key that is not in options is skipped along with its value, and a repeated key keeps its
    // last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attribute = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          function = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          threshold = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the case where all three bits were cleared gives -8. If only threshold is present, the
    // mask is -1 with bit 4 cleared, which is -5, so the defaults path runs.
    if (mask == -8) {
      return Select(
          attribute = attribute,
          function = function,
          threshold = threshold
      )
    }
    // Missing properties take their default values through the synthetic defaults constructor
    val localConstructor: Constructor<Select> = this.constructorRef
        ?: Select::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask marks which arguments the constructor should replace with their defaults; the null
    // is for the marker parameter.
    return localConstructor.newInstance(attribute, function, threshold, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: Select?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attribute")
    nullableStringAdapter.toJson(writer, value.attribute)
    writer.name("function")
    nullableStringAdapter.toJson(writer, value.function)
    writer.name("threshold")
    nullableDoubleAdapter.toJson(writer, value.threshold)
    writer.endObject()
  }

  override fun toString(): String = StringTable.resolve(134,
      "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select)")
}
