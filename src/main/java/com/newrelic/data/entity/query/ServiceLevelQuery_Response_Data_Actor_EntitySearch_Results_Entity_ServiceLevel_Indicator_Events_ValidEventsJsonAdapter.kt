/*
 * Reads and writes the ValidEvents object, made of the strings from and where and a nested select
 * object, as JSON with Moshi. fromJson walks the object key by key, keeps each value in a local
 * and clears one bit of a mask per key seen. The mask then decides between the direct constructor
 * and the Kotlin defaults constructor, which is found by reflection once and kept in
 * constructorRef. The nested select value is read and written by the adapter Moshi supplies for
 * ValidEvents.Select, which handles that object's own keys.
 */
package com.newrelic.data.entity.query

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
   * selectName returns 0 for from, 1 for select and 2 for where, and these indexes match both the
   * when branches and the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "select", "where")

  /**
   * Shared by the from and where properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Obtained from Moshi in init, so the handling of the nested select object lives in that type's
   * own adapter.
   */
  private val nullableSelectAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select?>

  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents>? =
      null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
        "from")
    nullableSelectAdapter = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select::class.java, emptySet(),
        "select")
  }

  override fun toString(): String = buildString(129) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents)")
  }

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents {
    var from: String? = null
    var select: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select? =
        null
    var where: String? = null
    // Begins as all ones; from clears bit 0, select clears bit 1 and where clears bit 2. If a key
    // appears twice, the later value overwrites the earlier one, and clearing the bit again
    // changes nothing.
    var differentiator: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          from = nullableStringAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffe.toInt()
        }
        1 -> {
          select = nullableSelectAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffd.toInt()
        }
        2 -> {
          where = nullableStringAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value, including any nested structure, leaves the
          // reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffff8 means all three keys were present. With only from and select, bit 2
    // stays set, giving 0xfffffffc, so where falls back to its declared default through the
    // reflective path.
    if (differentiator == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents(from = from,
          select = select, where = where)
    }
    // Not every parameter was set; use the synthetic defaults constructor
    val localConstructorRef =
        this.constructorRef ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents::class.java.getDeclaredConstructor(java.lang.String::class.java,
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select::class.java,
        java.lang.String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The reflective lookup names the String, Select and String parameters, then the int mask and
    // the marker class. These must match the class's defaults constructor, or
    // getDeclaredConstructor throws NoSuchMethodException.
    return localConstructorRef.newInstance(from, select, where, differentiator, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents?) {
    // This adapter never writes a bare null for the whole object; nullable values have to go
    // through a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The three keys are always emitted in the order from, select, where, whatever order they had
    // when read.
    writer.beginObject()
    writer.name("from")
    nullableStringAdapter.toJson(writer, value_.from)
    writer.name("select")
    nullableSelectAdapter.toJson(writer, value_.select)
    writer.name("where")
    nullableStringAdapter.toJson(writer, value_.where)
    writer.endObject()
  }
}
