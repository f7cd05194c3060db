/*
 * Converts between a JSON object and the Entity type, made of three nullable strings:
 * "alertSeverity", "guid" and "name". One String adapter serves all three fields. fromJson clears
 * one mask bit per key read and picks the direct constructor when all three appear. Otherwise it
 * uses the cached defaults constructor, which fills defaults for the bits still set. toJson writes
 * the three names in declaration order.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntitySearchQuery_Response_Data_Actor_EntitySearch_Results_EntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alertSeverity", "guid", "name")

  /**
   * Shared by all three fields; the "alertSeverity" argument is only the property name Moshi uses
   * in its messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertSeverity")

  @Volatile
  private var constructorRef:
      Constructor<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity>?
      = null

  override fun fromJson(reader: JsonReader):
      HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity {
    reader.beginObject()
    var alertSeverity: String? = null
    var guid: String? = null
    var name: String? = null
    // One bit per property; a cleared bit means the property was read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alertSeverity = nullableStringAdapter.fromJson(reader)
          // alertSeverity owns bit 0, guid bit 1 and name bit 2.
          mask = mask and 1.inv()
        }
        1 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          // Unlisted keys and their values are skipped without being stored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared. If only "guid" and "name" were read, -1 & ~2 & ~4
    // = -7; bit 0 stays set, so alertSeverity takes its default through reflection.
    if (mask == -8) {
      return HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity(alertSeverity =
          alertSeverity, guid = guid, name = name)
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor:
        Constructor<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity> =
        this.constructorRef
        ?: HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The order is the three strings, then the mask, then null for the marker; changing the field
    // order requires changing both this call and the lookup above.
    return localConstructor.newInstance(alertSeverity, guid, name, mask, null)
  }

  override
      fun toJson(writer: JsonWriter,
      value: HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertSeverity")
    // Names are written in declaration order regardless of the order they arrived in.
    nullableStringAdapter.toJson(writer, value.alertSeverity)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String =
      StringTable.lookup(97,
      "GeneratedJsonAdapter(HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity)")
}
