/*
 * Converts Select objects to and from JSON objects with the keys "attribute", "function" and
 * "threshold". fromJson clears a mask bit for each key it reads. When all three keys are seen it
 * calls the primary constructor. Otherwise it calls the cached synthetic defaults constructor, so
 * that missing keys keep their Kotlin defaults. toJson writes the three keys back through the same
 * value adapters.
 */
package com.newrelic.data.homescreen.query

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
   * Index 0 is "attribute", 1 is "function" and 2 is "threshold", matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attribute", "function",
      "threshold")

  /**
   * Shared by "attribute" and "function".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attribute")

  /**
   * javaObjectType asks for the boxed Double, so a JSON null can be held as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "threshold")

  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select>? =
      null

  override fun toString(): String = "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select)"

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select {
    var attribute: String? = null
    var function: String? = null
    var threshold: Double? = null
    // Bits 0, 1 and 2 stand for attribute, function and threshold; a bit left set means that key
    // was absent and its default applies.
    var mask = -1
    reader.beginObject()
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

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All keys present leaves only the low three bits cleared, giving 0xfffffff8. Example: a body
    // holding only "threshold" gives -1 and 4.inv() = 0xfffffffb, so attribute and function take
    // their defaults through reflection.
    if (mask == 0xfffffff8.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select(
          attribute = attribute,
          `function` = function,
          threshold = threshold
      )
    }
    val localConstructorRef = constructorRef
    val _constructorRef:
        Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select>
        =
        if (localConstructorRef == null) {
      // Double is given as the boxed class because a nullable Double parameter compiles to
      // java.lang.Double; getDeclaredConstructor matches the types exactly.
      val constructorParams = arrayOf<Class<*>?>(
        String::class.java,
        String::class.java,
        Double::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select::class.java.getDeclaredConstructor(*constructorParams).also {
        constructorRef = it
      }
    } else {
      localConstructorRef
    }
    // Arguments follow the declared parameter order, then the mask and a null for the marker
    // parameter.
    return _constructorRef.newInstance(
        attribute,
        function,
        threshold,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select?) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; the writer's serializeNulls setting
    // decides whether null entries are kept.
    writer.name("attribute")
    nullableStringAdapter.toJson(writer, value_.attribute)
    writer.name("function")
    nullableStringAdapter.toJson(writer, value_.function)
    writer.name("threshold")
    nullableDoubleAdapter.toJson(writer, value_.threshold)
    writer.endObject()
  }
}
