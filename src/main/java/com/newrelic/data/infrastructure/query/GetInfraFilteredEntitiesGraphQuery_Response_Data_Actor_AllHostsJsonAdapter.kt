/*
 * Converts the AllHosts part of the query response between JSON and Kotlin objects using Moshi.
 * fromJson walks the object's names, decodes "count" and "__typename" with two nested adapters,
 * and notes in a bitmask which names appeared. toJson writes both names back in a fixed order. The
 * bitmask decides between a plain constructor call and a reflective call to the Kotlin
 * default-argument constructor. That constructor is looked up once and kept in constructorRef.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.AllHosts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesGraphQuery_Response_Data_Actor_AllHostsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AllHosts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "__typename")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "typename")

  @Volatile
  private var constructorRef: Constructor<AllHosts>? = null

  override fun toString(): String =
      StringTable.getString(85, "GeneratedJsonAdapter(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.AllHosts)")

  override fun fromJson(reader: JsonReader): AllHosts {
    var count: Int? = null
    var typename: String? = null
    // All bits start set and each name read clears its own bit. A set bit therefore means that
    // name never appeared, even when a name that did appear carried a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with the 1 and 2 bits cleared, so both names were present. Input holding only
    // "count" leaves -2, which goes to the other branch.
    if (mask0 == -4) {
      @Suppress("UNCHECKED_CAST")
      return AllHosts(
        count = count,
        typename = typename
      )
    } else {
      @Suppress("Unchecked_Cast")
      return (this.constructorRef ?: AllHosts::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
          count,
          typename,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AllHosts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")

    nullableIntAdapter.toJson(writer, value_.count)

    writer.name("__typename")

    nullableStringAdapter.toJson(writer, value_.typename)

    writer.endObject()
  }
}
