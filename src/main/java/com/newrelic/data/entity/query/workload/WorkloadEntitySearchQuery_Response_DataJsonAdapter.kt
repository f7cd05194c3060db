/*
 * Reads and writes WorkloadEntitySearchQuery.Response.Data JSON with Moshi, the same way the
 * Response adapter does but with the single key "actor". fromJson delegates the actor value to an
 * Actor adapter from the injected Moshi and skips every other key. A bit mask records whether
 * actor appeared. If it did, fromJson calls the plain constructor; if not, it uses a reflective
 * constructor that applies the default, cached in constructorRef.
 */
package com.newrelic.data.entity.query.workload

import com.newrelic.data.entity.query.workload.WorkloadEntitySearchQuery.Response.Data
import com.newrelic.data.entity.query.workload.WorkloadEntitySearchQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WorkloadEntitySearchQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Actor?> = moshi.adapter<Actor?>(Actor::class.java,
      emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<Data>? = null

  public override fun fromJson(reader: JsonReader): Data {
    var actor: Actor? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          actor = this.nullableActorAdapter.fromJson(reader)
          // Bit 0 stands for actor; after this the mask is 0xfffffffe (-2).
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
    // This branch matches only when actor appeared, even with a JSON null value; an absent key
    // leaves the mask at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return Data(
        actor = actor
      )
    }
    val localConstructor: Constructor<Data> = this.constructorRef
        ?: Data::class.java.getDeclaredConstructor(Actor::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // With mask -1 the constructor gives actor its default, null.
    return localConstructor.newInstance(actor, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // A null actor is still written, as "actor": null.
    this.nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(WorkloadEntitySearchQuery.Response.Data)"
}
