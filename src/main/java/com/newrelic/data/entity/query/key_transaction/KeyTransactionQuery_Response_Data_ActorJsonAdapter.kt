/*
 * Converts Response.Data.Actor to and from JSON by reading one optional "entity" object through
 * the Entity adapter obtained from Moshi. Unknown keys are skipped, and bit 0 of a mask records
 * whether entity appeared. The result comes from the plain constructor when entity appeared, or
 * from a cached reflective default-argument constructor when it did not.
 */
package com.newrelic.data.entity.query.key_transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyTransactionQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeyTransactionQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entity")

  private val nullableEntityAdapter: JsonAdapter<KeyTransactionQuery.Response.Data.Actor.Entity?> =
      moshi.adapter<KeyTransactionQuery.Response.Data.Actor.Entity?>(
      KeyTransactionQuery.Response.Data.Actor.Entity::class.java, emptySet(), "entity")

  /**
   * Marked volatile so that a constructor stored by one thread is seen by the others. If two
   * threads race, the lookup is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<KeyTransactionQuery.Response.Data.Actor>? = null

  override fun fromJson(reader: JsonReader): KeyTransactionQuery.Response.Data.Actor {
    var entity: KeyTransactionQuery.Response.Data.Actor.Entity? = null
    // Bits still set mark parameters that fall back to their default values.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entity = nullableEntityAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With one tracked property, -2 is the only mask that means entity was present. For example,
    // {} leaves the mask at -1 and takes the reflective path.
    if (mask == -2) {
      return KeyTransactionQuery.Response.Data.Actor(
          entity = entity
      )
    }
    val localConstructor: Constructor<KeyTransactionQuery.Response.Data.Actor> = this.constructorRef
        ?: KeyTransactionQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
        KeyTransactionQuery.Response.Data.Actor.Entity::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(entity, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: KeyTransactionQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity")
    nullableEntityAdapter.toJson(writer, value_.entity)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("KeyTransactionQuery.Response.Data.Actor").append(')')
    }
}
