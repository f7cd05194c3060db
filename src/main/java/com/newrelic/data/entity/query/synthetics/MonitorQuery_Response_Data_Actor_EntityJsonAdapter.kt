/*
 * Converts MonitorQuery's Actor.Entity between JSON and objects with Moshi, handing each of its
 * thirteen properties to a nested adapter for strings, Int, Boolean, MonitorSummary or a list of
 * Tag. fromJson matches names against options, stores each value in a local and clears that
 * field's bit in mask0. Unknown names are skipped along with their values. If all thirteen fields
 * appeared, it calls the constructor directly. Otherwise it calls the defaults constructor, found
 * once by reflection and cached in constructorRef. toJson writes every property in the same order
 * as options.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorQuery.Response.Data.Actor.Entity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MonitorQuery_Response_Data_Actor_EntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Entity>() {
  public override fun fromJson(reader: JsonReader): Entity {
    var alertSeverity: String? = null
    var domain: String? = null
    var entityType: String? = null
    var guid: String? = null
    var monitorId: String? = null
    var monitorType: String? = null
    var monitoredUrl: String? = null
    var name: String? = null
    var period: Int? = null
    var permalink: String? = null
    var reporting: Boolean? = null
    var monitorSummary: Entity.MonitorSummary? = null
    var tags: List<Entity.Tag?>? = null
    // A set bit marks a field missing from the JSON, so the defaults constructor fills it in
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The index returned here is the field's position in options and also its bit number in
      // mask0, so reordering or adding a name means updating the when branches, the masks and the
      // all-present constant together.
      when (reader.selectName(options)) {
        0 -> {
          alertSeverity = nullableStringAdapter.fromJson(reader)
          // Each branch clears only its own bit; a repeated key overwrites the local, and the bit
          // simply stays cleared.
          mask0 = (mask0 and 0xfffffffe.toInt())
        }
        1 -> {
          domain = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffffffd.toInt())
        }
        2 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffffffb.toInt())
        }
        3 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffffff7.toInt())
        }
        4 -> {
          monitorId = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xffffffef.toInt())
        }
        5 -> {
          monitorType = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xffffffdf.toInt())
        }
        6 -> {
          monitoredUrl = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xffffffbf.toInt())
        }
        7 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xffffff7f.toInt())
        }
        8 -> {
          // period is read as a boxed Int so that a JSON null can be stored.
          period = nullableIntAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffffeff.toInt())
        }
        9 -> {
          permalink = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffffdff.toInt())
        }
        10 -> {
          reporting = nullableBooleanAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffffbff.toInt())
        }
        11 -> {
          monitorSummary = nullableMonitorSummaryAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffff7ff.toInt())
        }
        12 -> {
          // The list is read with nullable elements; null entries inside the array are kept as
          // they are.
          tags = nullableListOfNullableTagAdapter.fromJson(reader)
          mask0 = (mask0 and 0xffffefff.toInt())
        }
        -1 -> {
          // Skipping the value as well as the name is what lets the loop continue past nested
          // objects or arrays under unknown keys.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()

    // -8192 has bits 0 through 12 cleared, meaning all thirteen fields were read. For example,
    // JSON holding only guid and name clears bits 3 and 7, giving -137, so the defaults
    // constructor fills in the other eleven.
    if (mask0 == -8192) {
      return Entity(
          alertSeverity = alertSeverity,
          domain = domain,
          entityType = entityType,
          guid = guid,
          monitorId = monitorId,
          monitorType = monitorType,
          monitoredUrl = monitoredUrl,
          name = name,
          period = period,
          permalink = permalink,
          reporting = reporting,
          monitorSummary = monitorSummary,
          tags = tags as List<MonitorQuery.Response.Data.Actor.Entity.Tag>?,
          )
    } else {
      // The parameter types must match the declared properties one for one: boxed Int and Boolean
      // for the nullable period and reporting, a raw List for tags, then the primitive int mask
      // and the marker.
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Entity> = this.constructorRef ?:
          Entity::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              String::class.java,
              Boolean::class.javaObjectType,
              Entity.MonitorSummary::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stores the looked-up constructor so the reflection runs only on the first call that
            // has missing fields.
            this.constructorRef = it
          }
      // Arguments follow the option order, then the mask and a null marker, so the constructor
      // knows which values to replace with defaults.
      return localConstructor.newInstance(
          alertSeverity,
          domain,
          entityType,
          guid,
          monitorId,
          monitorType,
          monitoredUrl,
          name,
          period,
          permalink,
          reporting,
          monitorSummary,
          tags,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All thirteen names are written for every object, with null properties passed to their
    // nullable adapters rather than left out here.
    writer.beginObject()
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("monitorId")
    nullableStringAdapter.toJson(writer, value_.monitorId)
    writer.name("monitorType")
    nullableStringAdapter.toJson(writer, value_.monitorType)
    writer.name("monitoredUrl")
    nullableStringAdapter.toJson(writer, value_.monitoredUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("period")
    nullableIntAdapter.toJson(writer, value_.period)
    writer.name("permalink")
    nullableStringAdapter.toJson(writer, value_.permalink)
    writer.name("reporting")
    nullableBooleanAdapter.toJson(writer, value_.reporting)
    writer.name("monitorSummary")
    nullableMonitorSummaryAdapter.toJson(writer, value_.monitorSummary)
    writer.name("tags")
    nullableListOfNullableTagAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * 61 is the exact length: 21 prefix characters, 39 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("MonitorQuery.Response.Data.Actor.Entity").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("alertSeverity", "domain",
      "entityType", "guid", "monitorId", "monitorType", "monitoredUrl", "name", "period",
      "permalink", "reporting", "monitorSummary", "tags")

  /**
   * This single string adapter serves all nine string properties, even though it is requested
   * under the name alertSeverity.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertSeverity")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "period")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reporting")

  private val nullableMonitorSummaryAdapter: JsonAdapter<Entity.MonitorSummary?> =
      moshi.adapter(Entity.MonitorSummary::class.java, emptySet(), "monitorSummary")

  /**
   * Built as a parameterized List of Tag, so the list's elements are read through the Tag adapter
   * Moshi provides.
   */
  private val nullableListOfNullableTagAdapter: JsonAdapter<List<Entity.Tag?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Entity.Tag::class.java),
      emptySet(), "tags")

  /**
   * Volatile so that a constructor stored by one thread becomes visible to readers on other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<Entity>? = null
}
