/*
 * Converts Response.Data to and from JSON by reading one optional "actor" object through a nested
 * adapter from Moshi. fromJson records in a one-bit mask whether actor appeared. It then builds
 * Data either directly or through Kotlin's default-argument constructor, which is looked up by
 * reflection once and cached in constructorRef.
 */
package com.newrelic.data.entity.query.key_transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyTransactionQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeyTransactionQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<KeyTransactionQuery.Response.Data.Actor?> =
      moshi.adapter<KeyTransactionQuery.Response.Data.Actor?>(
      KeyTransactionQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<KeyTransactionQuery.Response.Data>? = null

  override fun fromJson(reader: JsonReader): KeyTransactionQuery.Response.Data {
    var actor: KeyTransactionQuery.Response.Data.Actor? = null
    // Bits still set mark parameters that fall back to their default values.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // Clearing bit 0 marks actor as supplied, so an explicit null here gives a null actor
          // instead of the default. A repeated key simply overwrites the earlier value and leaves
          // the bit cleared.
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
    if (mask == -2) {
      return KeyTransactionQuery.Response.Data(
          actor = actor
      )
    }
    // The default-argument constructor takes actor, the mask and a marker that is passed as null.
    // A set bit 0 means actor takes its default; for example, an empty object {} leaves the mask
    // at -1.
    val localConstructor: Constructor<KeyTransactionQuery.Response.Data> = this.constructorRef
        ?: KeyTransactionQuery.Response.Data::class.java.getDeclaredConstructor(
        KeyTransactionQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(actor, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: KeyTransactionQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("KeyTransactionQuery.Response.Data").append(')')
    }
}
