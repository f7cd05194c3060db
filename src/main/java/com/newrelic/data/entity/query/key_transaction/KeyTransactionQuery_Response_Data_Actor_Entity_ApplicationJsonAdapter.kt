/*
 * Converts Response.Data.Actor.Entity.Application to and from JSON. It reads an optional "guid"
 * string and an optional nested "entity" object, which is handled by the ApmEntity adapter from
 * Moshi. fromJson keeps one mask bit per property. It constructs Application directly when both
 * keys appeared, or through a default-argument constructor found by reflection and cached in
 * constructorRef when either was absent. toJson writes guid first, then entity.
 */
package com.newrelic.data.entity.query.key_transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyTransactionQuery_Response_Data_Actor_Entity_ApplicationJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeyTransactionQuery.Response.Data.Actor.Entity.Application>() {
  /**
   * The key "entity" here is read by the ApmEntity adapter, not by the Entity adapter used for the
   * enclosing type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "entity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "guid")

  private val nullableApmEntityAdapter:
      JsonAdapter<KeyTransactionQuery.Response.Data.Actor.Entity.Application.ApmEntity?> =
      moshi.adapter<KeyTransactionQuery.Response.Data.Actor.Entity.Application.ApmEntity?>(
      KeyTransactionQuery.Response.Data.Actor.Entity.Application.ApmEntity::class.java, emptySet(),
      "entity")

  @Volatile
  private var constructorRef: Constructor<KeyTransactionQuery.Response.Data.Actor.Entity.Application>? = null

  override
      fun fromJson(reader: JsonReader): KeyTransactionQuery.Response.Data.Actor.Entity.Application
      {
    var guid: String? = null
    var entity: KeyTransactionQuery.Response.Data.Actor.Entity.Application.ApmEntity? = null
    // Bits still set mark parameters that fall back to their default values.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          entity = nullableApmEntityAdapter.fromJson(reader)
          // Bit 1 (value 2) belongs to entity and bit 0 (value 1) belongs to guid. The mask result
          // depends on each branch clearing only its own bit.
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were seen. For example, {"guid": "x"}
    // clears only bit 0 and gives -2, so entity receives its default through the reflective
    // constructor. An object with only "entity" gives -3.
    if (mask == -4) {
      return KeyTransactionQuery.Response.Data.Actor.Entity.Application(
          guid = guid,
          entity = entity
      )
    }
    val localConstructor: Constructor<KeyTransactionQuery.Response.Data.Actor.Entity.Application> =
        this.constructorRef
        ?: KeyTransactionQuery.Response.Data.Actor.Entity.Application::class.java.getDeclaredConstructor(
        String::class.java, KeyTransactionQuery.Response.Data.Actor.Entity.Application.ApmEntity::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults. Any null guid or
    // entity passed here is ignored when its bit is still set.
    return localConstructor.newInstance(guid, entity, mask, null)
  }

  override
      fun toJson(writer: JsonWriter, value_: KeyTransactionQuery.Response.Data.Actor.Entity.Application?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("entity")
    nullableApmEntityAdapter.toJson(writer, value_.entity)
    writer.endObject()
  }

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("KeyTransactionQuery.Response.Data.Actor.Entity.Application").append(')')
    }
}
