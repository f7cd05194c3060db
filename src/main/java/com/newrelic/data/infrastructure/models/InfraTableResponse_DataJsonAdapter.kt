/*
 * Reads and writes InfraTableResponse.Data, whose only property, actor, is delegated to the Actor
 * adapter taken from Moshi. fromJson follows the same scheme as the top-level adapter but with a
 * single mask bit. It reads actor if present, skips any other key, and picks either the direct
 * constructor or the cached defaults constructor. toJson writes a single actor key.
 */
package com.newrelic.data.infrastructure.models

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adaptador JSON generado para [InfraTableResponse.Data].
 */
class InfraTableResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfraTableResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<InfraTableResponse.Data.Actor?> =
      moshi.adapter(InfraTableResponse.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<InfraTableResponse.Data>? = null

  /**
   * The reader must sit at the start of an object, because beginObject fails on any other token.
   */
  override fun fromJson(reader: JsonReader): InfraTableResponse.Data? {
    var actor: InfraTableResponse.Data.Actor? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields beside actor do
          // not break the parse.
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // -1 with bit 0 cleared is -2, meaning actor was read; an object with no actor key keeps -1
    // and takes the defaults path, giving actor null.
    if (mask0 == -2) {
      // All parameters were present, so the primary constructor can be used directly.
      return InfraTableResponse.Data(
          actor = actor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<InfraTableResponse.Data> = this.constructorRef ?:
          InfraTableResponse.Data::class.java.getDeclaredConstructor(InfraTableResponse.Data.Actor::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask passed here tells the constructor which parameters to fill from their defaults.
      return localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfraTableResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // actor is passed on even when null, which leaves its output to the nested adapter and the
    // writer's null settings.
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * Descriptive name for this adapter, as returned by StringTable.l for the text given here.
   */
  override fun toString(): String = StringTable.l(45, "GeneratedJsonAdapter(InfraTableResponse.Data)")
}
