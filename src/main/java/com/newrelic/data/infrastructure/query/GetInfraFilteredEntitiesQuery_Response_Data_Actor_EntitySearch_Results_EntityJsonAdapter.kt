/*
 * Converts entity objects from an infrastructure entity search between JSON and the Entity class
 * using Moshi. fromJson reads the object once, sends each known key by its index in options to one
 * of four nullable value adapters, skips unknown keys, and records in a bitmask which of the eight
 * fields appeared. With all eight present it calls the primary constructor; otherwise a cached
 * reflective constructor takes the mask so absent fields keep their declared defaults. toJson
 * writes all eight keys in the same order.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetInfraFilteredEntitiesQuery_Response_Data_Actor_EntitySearch_Results_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity>() {

  /**
   * Key order is a contract: each name's index is both its branch in fromJson and the bit it
   * clears in mask, so adding or reordering a key means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "alertSeverity", "domain",
      "guid", "name", "reporting", "tags", "type")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "accountId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "alertSeverity")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reporting")

  private val nullableListOfNullableTagAdapter:
      JsonAdapter<List<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag>?>
          =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag::class.java),
      emptySet(), "tags")

  /**
   * The default-arguments constructor is cached lazily and is volatile, so a lookup stored by one
   * thread is seen by others; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity>? =
          null

  override fun fromJson(reader: JsonReader):
      GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity {
    var result0: Long? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    var result5: Boolean? = null
    var result6:
        List<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag>? =
            null
    var result7: String? = null
    // Starts with all 32 bits set, and reading key i clears bit i. A key given as JSON null still
    // clears its bit, so that field becomes null instead of its default; a repeated key overwrites
    // the earlier value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          result5 = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          result6 = nullableListOfNullableTagAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          result7 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown names, for which selectName returns -1, are dropped together with their whole
          // value, nested or not.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all clear, so every key was read and no defaults are
    // needed.
    return if (mask == 0xffffff00.toInt()) {
      GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          result7
      )
    } else {
      // Kotlin's synthetic constructor takes the eight values plus an int mask, whose set bits
      // select declared defaults, and a marker passed as null. Example: if only guid and name are
      // present, bits 3 and 4 are cleared, giving mask 0xffffffe7, so the other six fields get
      // defaults.
      val localConstructor: Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity> = this.constructorRef ?:
          GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, List::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          result7,
          mask,
          null
      )
    }
  }

  /**
   * Throws on a null entity instead of writing JSON null, which nullSafe() handles. Otherwise
   * every key is written, and the value adapters decide how null fields appear.
   */
  override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    nullableLongAdapter.toJson(writer, value_.accountId)
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("reporting")
    nullableBooleanAdapter.toJson(writer, value_.reporting)
    writer.name("tags")
    nullableListOfNullableTagAdapter.toJson(writer, value_.tags)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity)"
}
