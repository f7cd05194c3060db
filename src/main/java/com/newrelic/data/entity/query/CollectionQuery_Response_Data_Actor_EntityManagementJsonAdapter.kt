/*
 * Maps CollectionQuery.Response.Data.Actor.EntityManagement to and from a JSON object keyed by
 * "collectionElements", following the same pattern as the Actor adapter one level down. fromJson
 * delegates the nested value to the adapter Moshi resolves for CollectionElements. It tracks
 * presence in a one-bit mask and uses the mask to choose between direct construction and a cached
 * reflective constructor that fills in defaults. toJson always writes the single key, whatever its
 * value.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class CollectionQuery_Response_Data_Actor_EntityManagementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionQuery.Response.Data.Actor.EntityManagement>() {
  /**
   * Index 0 is the only match; repeated keys overwrite the earlier value, and the bit simply stays
   * cleared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("collectionElements")

  private val nullableCollectionElementsAdapter:
      JsonAdapter<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements?> =
      moshi.adapter(CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements::class.java,
      emptySet(), "collectionElements")

  @Volatile
  private var constructorRef: Constructor<CollectionQuery.Response.Data.Actor.EntityManagement>? =
      null

  public override
      fun fromJson(reader: JsonReader): CollectionQuery.Response.Data.Actor.EntityManagement {
    var collectionElements: CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements?
        = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    // beginObject rejects input that is not a JSON object, such as null or an array, before any
    // field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          collectionElements = nullableCollectionElementsAdapter.fromJson(reader)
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
    // Example: {"collectionElements":{...}} clears bit 0 to give 0xfffffffe and the direct call,
    // while {"other":1} skips the unknown key and keeps -1, so collectionElements takes its
    // default.
    if (mask0 == 0xfffffffe.toInt()) {
      return CollectionQuery.Response.Data.Actor.EntityManagement(
        collectionElements = collectionElements
      )
    } else {
      // Missing properties take their defaults through the synthetic default constructor.
      val localConstructor: Constructor<CollectionQuery.Response.Data.Actor.EntityManagement> =
          this.constructorRef ?:
          CollectionQuery.Response.Data.Actor.EntityManagement::class.java.getDeclaredConstructor(
          CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the lookup signature exactly: the field value, the int mask, then null
      // for the marker.
      return localConstructor.newInstance(
        collectionElements,
        mask0,
        null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: CollectionQuery.Response.Data.Actor.EntityManagement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null collectionElements is still handed to the nested adapter; whether it appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("collectionElements")
    nullableCollectionElementsAdapter.toJson(writer, value_.collectionElements)
    writer.endObject()
  }

  /**
   * Capacity 74 matches the 21 + 52 + 1 characters appended.
   */
  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("CollectionQuery.Response.Data.Actor.EntityManagement"
      ).append(')') }
}
