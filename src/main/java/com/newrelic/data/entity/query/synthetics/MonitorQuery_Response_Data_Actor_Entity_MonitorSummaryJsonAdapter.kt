/*
 * Reads and writes MonitorQuery's Entity.MonitorSummary with Moshi; its only property is status, a
 * nullable string. fromJson records whether status appeared by clearing bit 0 of mask0. When it
 * did, fromJson calls the plain constructor. When it did not, it calls a defaults constructor,
 * found through reflection on first use and cached in constructorRef.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorQuery.Response.Data.Actor.Entity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MonitorQuery_Response_Data_Actor_Entity_MonitorSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Entity.MonitorSummary>() {
  public override fun fromJson(reader: JsonReader): Entity.MonitorSummary {
    var status: String? = null
    // A set bit marks a field missing from the JSON, so the defaults constructor fills it in
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          // Presence, not the value, decides the bit, so "status": null yields a null status
          // rather than the default.
          mask0 = (mask0 and 0xfffffffe.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()

    // -2 means only bit 0 was cleared, so status appeared and no defaults are needed.
    if (mask0 == -2) {
      return Entity.MonitorSummary(
          status = status,
          )
    } else {
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Entity.MonitorSummary> = this.constructorRef ?:
          Entity.MonitorSummary::class.java.getDeclaredConstructor(
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The cache spares later calls that lack status from repeating the
            // getDeclaredConstructor lookup.
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          status,
          mask0,
          null
      )
    }
  }

  /**
   * A null summary is rejected outright; callers wanting null output must wrap the adapter with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: Entity.MonitorSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 76 is the exact length: 21 prefix characters, 54 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("MonitorQuery.Response.Data.Actor.Entity.MonitorSummary").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<Entity.MonitorSummary>? = null
}
