/*
 * Converts JSON objects with an optional "name" string into ApmEntity values and back through
 * Moshi's reader and writer. fromJson walks the object once and records in the bitmask mask0 which
 * known fields appeared. It then picks either the plain constructor or the Kotlin defaults
 * constructor, so absent fields keep their declared defaults.
 */
package com.newrelic.data.entity.query.key_transaction

import com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery.Response.Data.Actor.Entity.Application.ApmEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KeyTransactionQuery_Response_Data_Actor_Entity_Application_ApmEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApmEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Caches the defaults constructor after its first reflective lookup. Volatile makes the stored
   * reference visible to other threads, and racing first calls may each look it up before one
   * store wins.
   */
  @Volatile
  private var constructorRef: Constructor<ApmEntity>? = null

  override fun fromJson(reader: JsonReader): ApmEntity {
    var name: String? = null
    // -1 has every bit set, meaning every parameter is still absent. Reading "name" clears bit 0,
    // giving 0xfffffffe, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffe.toInt()) {
      return ApmEntity(
          name = name
      )
    } else {
      // Reached only when "name" never appeared, so mask0 is still -1 and the defaults constructor
      // gives name its declared default. The trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApmEntity> = this.constructorRef ?:
          ApmEntity::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApmEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("KeyTransactionQuery.Response.Data.Actor.Entity.Application.ApmEntity").append(')')
  }
}
