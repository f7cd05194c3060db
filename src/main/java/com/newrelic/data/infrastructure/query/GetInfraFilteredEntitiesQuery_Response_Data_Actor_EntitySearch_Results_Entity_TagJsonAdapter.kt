/*
 * Converts a tag entry, a key and its list of values, between JSON and the Tag class. fromJson
 * records in a bitmask which of the two keys appeared. It calls the primary constructor when both
 * did and a cached reflective default-arguments constructor otherwise. toJson always writes both
 * keys.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetInfraFilteredEntitiesQuery_Response_Data_Actor_EntitySearch_Results_Entity_TagJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag>() {

  /**
   * Index 0 maps to key and bit 0, and index 1 to values and bit 1; the branches and masks in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  @Volatile
  private var constructorRef:
      Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag>? =
          null

  override fun fromJson(reader: JsonReader):
      GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag {
    var result0: String? = null
    var result1: List<String>? = null
    // Bits 0 and 1 are cleared as key and values are read; skipped unknown names leave the mask
    // unchanged.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = nullableListOfNullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are clear. Example: {"key":"os"} alone leaves mask
    // 0xfffffffe, so the reflective path runs and values takes its declared default.
    return if (mask == 0xfffffffc.toInt()) {
      GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag(result0,
          result1)
    } else {
      // The constructor is looked up once and cached; concurrent first calls may each look it up.
      val localConstructor: Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag> =
          this.constructorRef ?:
              GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(result0, result1, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag?) {
    // A null Tag throws rather than being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("values")
    nullableListOfNullableStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag)"
}
