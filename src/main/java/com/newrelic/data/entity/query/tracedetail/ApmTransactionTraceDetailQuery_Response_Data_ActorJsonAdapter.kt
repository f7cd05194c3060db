/*
 * Converts the JSON object under "actor" to and from Data.Actor, which holds one optional entity.
 * Each instance caches the entity adapter from Moshi and, when first needed, the reflective
 * defaults constructor. fromJson tracks whether "entity" appeared with one mask bit and builds
 * Actor accordingly. toJson always writes "entity", leaving the handling of null to the nested
 * adapter and writer.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmTransactionTraceDetailQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Actor>() {
  /**
   * Index 0 here is the "0 ->" branch in fromJson, and the names must match the JSON keys exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entity")

  private val nullableEntityAdapter: JsonAdapter<Actor.Entity?>

  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  init {
    val emptySet = emptySet<Annotation>()
    nullableEntityAdapter = moshi.adapter<Actor.Entity?>(Actor.Entity::class.java, emptySet,
        "entity")
  }

  public override fun toString(): String = StringTable.buildSized(72, "GeneratedJsonAdapter(ApmTransactionTraceDetailQuery.Response.Data.Actor)")

  public override fun fromJson(reader: JsonReader): Actor {
    var entity: Actor.Entity? = null
    // Bit 0 is cleared when "entity" is read, even if its value is null. If the key repeats, the
    // last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          entity = nullableEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // Only a read "entity" gives 0xfffffffe. Otherwise the mask stays -1 and the synthetic
    // constructor falls back to Actor's declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be called.
      return Actor(entity)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Actor> =
          this.constructorRef ?: Actor::class.java.getDeclaredConstructor(Actor.Entity::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The null fills the default-constructor marker slot.
      return localConstructor.newInstance(entity, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Actor?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity")
    nullableEntityAdapter.toJson(writer, `value`.entity)
    writer.endObject()
  }
}
