/*
 * Maps a JSON object with an "actor" key to and from Data through Moshi, handing the actor value
 * to the Actor adapter. fromJson notes in mask0 whether "actor" was present. If it was, fromJson
 * calls the Data constructor directly; otherwise it calls a reflective constructor, looked up once
 * and kept in constructorRef, so Data's declared default for actor applies. toJson always writes
 * the single "actor" key.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.Data
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
   "DEPRECATION",
   "UNCHECKED_CAST",
   "KotlinRedundantDiagnosticSuppress",
)
public class EntityTracesListQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Actor?> =
      moshi.adapter<Actor?>(Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<Data>? = null

  override fun fromJson(reader: JsonReader): Data {
    var actor: Actor? = null
    // Bit 0 stands for actor. Reading the key clears it, so "actor": null yields a null actor
    // rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unknown key and skipValue drops its whole
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe (-2) means bit 0 was cleared, so "actor" was seen. For {}, or an object with only
    // unknown keys, the mask stays -1 and the defaults path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Data(
        actor = actor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Data> = this.constructorRef ?:
          Data::class.java.getDeclaredConstructor(Actor::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the lookup's parameter order: actor, the mask marking which
      // parameters take defaults, then null for the marker.
      return localConstructor.newInstance(
        actor,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    // A null Data is rejected; callers that need nulls wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  override fun toString(): String = StringTable.withCapacity(57, "GeneratedJsonAdapter(EntityTracesListQuery.Response.Data)")
}
