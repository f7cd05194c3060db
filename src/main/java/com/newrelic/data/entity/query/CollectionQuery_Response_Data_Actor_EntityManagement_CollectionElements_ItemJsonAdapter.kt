/*
 * Maps CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item to and from a
 * JSON object with "id", "name", "scope" and "userId". fromJson reads id and name through one
 * shared nullable string adapter, scope through the adapter resolved for Scope, and userId as a
 * boxed, nullable Int. Each of the four keys clears its own bit in mask0; the result is built
 * directly when all four are present and through the cached default-filling constructor otherwise.
 * toJson emits the four keys in table order, using the same adapters.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class
    CollectionQuery_Response_Data_Actor_EntityManagement_CollectionElements_ItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item>() {
  // Index i from selectName corresponds to bit i of mask0: id is bit 0, name bit 1, scope bit 2,
  // userId bit 3.
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "scope", "userId")

  // One instance serves both id and name, because both are nullable strings.
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableScopeAdapter:
      JsonAdapter<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope?>
      =
      moshi.adapter(CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope::class.java,
      emptySet(), "scope")

  // javaObjectType requests the boxed Integer, so a JSON null reads as null and not as an error.
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  @Volatile
  private var constructorRef:
      Constructor<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item>? =
      null

  public override
      fun fromJson(reader: JsonReader):
      CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item {
    var id: String? = null
    var name: String? = null
    var scope: CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope?
        = null
    var userId: Int? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    // Values read for a key replace any earlier value for the same key; a missing key leaves its
    // local at null and its bit set.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          scope = nullableScopeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          userId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared. Example: {"id":"a","name":"b"} gives
    // 0xfffffff3, so bits 2 and 3 remain set and scope and userId take their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item(
        id = id,
        name = name,
        scope = scope,
        userId = userId
      )
    } else {
      // Missing properties take their defaults through the synthetic default constructor.
      val localConstructor:
          Constructor<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item> =
          this.constructorRef ?:
          CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item::class.java.getDeclaredConstructor(
          String::class.java, String::class.java,
          CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 passes on exactly which of the four parameters were absent from the JSON.
      return localConstructor.newInstance(
        id,
        name,
        scope,
        userId,
        mask0,
        null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The write order id, name, scope, userId matches the options table, so output round-trips
    // through fromJson.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("scope")
    nullableScopeAdapter.toJson(writer, value_.scope)
    writer.name("userId")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  // 98 is 21 + 76 + 1, the exact length of the text appended.
  public override fun toString(): String = buildString(98) {
      append("GeneratedJsonAdapter(").append("CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item"
      ).append(')') }
}
