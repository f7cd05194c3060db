/*
 * Maps CollectionQuery.Response.Data.Actor to and from a JSON object whose only known key is
 * "entityManagement". fromJson matches each key against the options table, passes the value to
 * whatever adapter Moshi resolved for EntityManagement, and records in a bitmask whether the key
 * was seen. That mask picks either the plain constructor or a default-filling constructor, which
 * is looked up by reflection once and then cached in constructorRef. toJson writes the key back
 * through the same nested adapter.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class CollectionQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionQuery.Response.Data.Actor>() {
  /**
   * selectName returns 0 for "entityManagement" and -1 for any other key; on -1 the key is left
   * unread, which is why skipName must run before skipValue.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entityManagement")

  private val nullableEntityManagementAdapter:
      JsonAdapter<CollectionQuery.Response.Data.Actor.EntityManagement?> =
      moshi.adapter(CollectionQuery.Response.Data.Actor.EntityManagement::class.java, emptySet(),
      "entityManagement")

  /**
   * Filled by the first read that needs defaults. Concurrent first reads may each do the lookup,
   * but later reads reuse the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CollectionQuery.Response.Data.Actor>? = null

  public override fun fromJson(reader: JsonReader): CollectionQuery.Response.Data.Actor {
    var entityManagement: CollectionQuery.Response.Data.Actor.EntityManagement? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entityManagement = nullableEntityManagementAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is used, so 0xfffffffe means the key appeared. An explicit null still clears the
    // bit, so null is passed rather than the default. An empty {} leaves -1 and goes to the else
    // branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return CollectionQuery.Response.Data.Actor(
        entityManagement = entityManagement
      )
    } else {
      // Missing properties take their defaults through the synthetic default constructor.
      val localConstructor: Constructor<CollectionQuery.Response.Data.Actor> =
          this.constructorRef ?: CollectionQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
          CollectionQuery.Response.Data.Actor.EntityManagement::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mask0 tells the constructor which parameters take their Kotlin defaults (set bits), and
      // the trailing null fills its marker parameter.
      return localConstructor.newInstance(
        entityManagement,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CollectionQuery.Response.Data.Actor?) {
    if (value_ == null) {
      // Only non-null values are accepted here; callers that may pass null must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entityManagement")
    nullableEntityManagementAdapter.toJson(writer, value_.entityManagement)
    writer.endObject()
  }

  /**
   * 57 is exactly 21 + 35 + 1 characters, so the builder never needs to grow.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CollectionQuery.Response.Data.Actor").append(')') }
}
