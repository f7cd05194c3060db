/*
 * Converts ValidEvents objects to and from JSON objects with the keys "from", "select" and
 * "where", handing each value to an adapter obtained from the Moshi instance. fromJson reads the
 * keys in any order and clears one bit of a local mask for each key it sees. It then builds the
 * object through the primary constructor when all three keys appeared. Otherwise it uses Kotlin's
 * synthetic defaults constructor, which it looks up once and caches in constructorRef. toJson
 * writes all three keys in a fixed order.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_ValidEventsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents>() {
  /**
   * The indices match the when branches in fromJson: 0 is "from", 1 is "select" and 2 is "where".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "select", "where")

  /**
   * Shared by "from" and "where", and accepts JSON null as well as strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "from")

  private val nullableSelectAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select?> = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select::class.java,
      emptySet(), "select")

  /**
   * Holds the reflected defaults constructor after the first fromJson call that needs it; volatile
   * so a value stored by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents>? =
      null

  override fun toString(): String = "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents)"

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents {
    var from: String? = null
    var select:
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select?
        = null
    var where: String? = null
    // All bits start set, and bits 0, 1 and 2 are cleared when "from", "select" and "where" are
    // read, so a bit still set marks a parameter that takes its Kotlin default. A key present with
    // a null value still clears its bit, so null replaces the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options; a repeated key is read again and its later
      // value wins.
      when (reader.selectName(options)) {
        0 -> {
          from = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }

        1 -> {
          select = nullableSelectAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }

        2 -> {
          where = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffff8 is -1 with only the low three bits cleared, meaning all three keys were present.
    // Example: with only "from" and "where", mask is 0xfffffffa, bit 1 stays set, and the
    // reflective path gives select its default.
    if (mask == 0xfffffff8.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents(
          from = from,
          select = select,
          where = where
      )
    }
    // Reads the volatile field once, so the null check and the later use see the same value.
    val localConstructorRef = constructorRef
    val _constructorRef:
        Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents>
        =
        if (localConstructorRef == null) {
      // Parameter types of the synthetic constructor: the three fields, then the int mask, then
      // the marker class that tells it apart from the primary constructor.
      val constructorParams = arrayOf<Class<*>?>(
        String::class.java,
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents::class.java.getDeclaredConstructor(*constructorParams).also {
        constructorRef = it
      }
    } else {
      localConstructorRef
    }
    // The trailing null fills the marker parameter; the constructor applies the default for each
    // bit still set in mask.
    return _constructorRef.newInstance(
        from,
        select,
        where,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents?) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in a fixed order; a null field is passed to its adapter, and whether the
    // key then appears depends on the writer's serializeNulls setting.
    writer.name("from")
    nullableStringAdapter.toJson(writer, value_.from)
    writer.name("select")
    nullableSelectAdapter.toJson(writer, value_.select)
    writer.name("where")
    nullableStringAdapter.toJson(writer, value_.where)
    writer.endObject()
  }
}
