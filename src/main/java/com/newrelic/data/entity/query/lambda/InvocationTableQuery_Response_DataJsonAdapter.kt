/*
 * Converts Response.Data to and from JSON, reading and writing the single key "actor" through the
 * nested Actor adapter obtained from Moshi. When "actor" is missing, fromJson builds the object
 * through Kotlin's default-argument constructor so the class's own default applies. That
 * constructor is found by reflection the first time it is needed and kept in constructorRef.
 */
package com.newrelic.data.entity.query.lambda

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvocationTableQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvocationTableQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<InvocationTableQuery.Response.Data.Actor?> =
      moshi.adapter(InvocationTableQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<InvocationTableQuery.Response.Data>? = null

  override fun toString(): String = StringTable.lookup(56, "GeneratedJsonAdapter(InvocationTableQuery.Response.Data)")

  override fun fromJson(reader: JsonReader): InvocationTableQuery.Response.Data {
    var actor: InvocationTableQuery.Response.Data.Actor? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, so extra fields in the input do not make parsing fail.
      when (reader.selectName(options)) {
        // Actor
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // Assigning the whole mask rather than clearing one bit yields the same 0xFFFFFFFE as -1
          // with bit 0 cleared, because there is only one field.
          mask0 = 0xFFFFFFFE.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask stays -1 only if "actor" never appeared, for example with input {}; the reflective
    // constructor is then called with bit 0 set, so actor takes its default.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvocationTableQuery.Response.Data(
          actor = actor
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InvocationTableQuery.Response.Data> = this.constructorRef ?:
        InvocationTableQuery.Response.Data::class.java.getDeclaredConstructor(
        InvocationTableQuery.Response.Data.Actor::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        actor,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvocationTableQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
