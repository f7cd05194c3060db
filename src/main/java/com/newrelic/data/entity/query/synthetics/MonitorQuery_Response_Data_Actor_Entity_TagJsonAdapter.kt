/*
 * Converts MonitorQuery's Entity.Tag, a key with a list of string values, between JSON and objects
 * through Moshi. Names are matched against options. Index 0 reads key and clears bit 0 of mask0,
 * and index 1 reads values and clears bit 1. When both were seen, fromJson calls the constructor
 * directly. Otherwise it calls a defaults constructor, found once by reflection and kept in
 * constructorRef. toJson writes key and then values.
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

public class MonitorQuery_Response_Data_Actor_Entity_TagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Entity.Tag>() {
  public override fun fromJson(reader: JsonReader): Entity.Tag {
    var key: String? = null
    var values: List<String?>? = null
    // A set bit marks a field missing from the JSON, so the defaults constructor fills it in
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffffffe.toInt())
        }
        1 -> {
          // Both an absent key and an explicit null leave values null in the local, but only the
          // absent case keeps bit 1 set and triggers the default.
          values = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = (mask0 and 0xfffffffd.toInt())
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

    // -4 has bits 0 and 1 cleared, so both fields were read. If only key appeared, the mask is -3
    // and the defaults constructor supplies values.
    if (mask0 == -4) {
      // The cast on values changes only the static type; the list elements are not checked at
      // runtime.
      return Entity.Tag(
          key = key,
          values = values as List<String>?,
          )
    } else {
      // The looked-up signature must match Tag's defaults constructor: String, List, the int mask
      // and the marker type.
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Entity.Tag> = this.constructorRef ?:
          Entity.Tag::class.java.getDeclaredConstructor(
              String::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The mask passed here tells the constructor which of the two arguments to replace with
      // defaults.
      return localConstructor.newInstance(
          key,
          values,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Entity.Tag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("values")
    // values goes through the list adapter, which writes each element with Moshi's string adapter.
    nullableListOfNullableStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("MonitorQuery.Response.Data.Actor.Entity.Tag").append(')')
    }

  /**
   * Position in this list equals the when index and the bit number, so key is 0 and values is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  /**
   * Built from a parameterized List of String so each array element is read as a string.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  @Volatile
  private var constructorRef: Constructor<Entity.Tag>? = null
}
