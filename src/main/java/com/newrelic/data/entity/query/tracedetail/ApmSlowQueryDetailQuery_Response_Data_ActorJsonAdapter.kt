/*
 * Maps ApmSlowQueryDetailQuery.Response.Data.Actor to and from a JSON object whose only property
 * is "entity", handled by the Moshi adapter for Actor.Entity. Reading clears one mask bit when
 * "entity" is seen. That bit decides whether the constructor is called directly or through the
 * cached reflective constructor that can fill in defaults.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unchecked_cast")
public class ApmSlowQueryDetailQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueryDetailQuery.Response.Data.Actor>() {
  public override fun fromJson(reader: JsonReader): ApmSlowQueryDetailQuery.Response.Data.Actor {
    // Bit 0 stands for entity. The mask tells an absent key, where the bit stays set, apart from
    // an explicit null, where the bit is cleared.
    var mask0 = -1
    reader.beginObject()
    var entity: ApmSlowQueryDetailQuery.Response.Data.Actor.Entity? = null
    loop@ while (reader.hasNext()) {
      // Names other than "entity" give -1 and are skipped with their values, so extra server
      // fields do not break parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue@loop
        }
        0 -> {
          entity = nullableEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"entity":{...}} clears bit 0, so mask0 is 0xfffffffe and the direct call is used.
    // An empty object keeps -1 and falls to the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApmSlowQueryDetailQuery.Response.Data.Actor(
          entity = entity
      )
    } else {
      // The parameter types given here, Entity, a primitive int mask and the marker, must match
      // the constructor exactly. A mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<ApmSlowQueryDetailQuery.Response.Data.Actor> = this.constructorRef ?:
          ApmSlowQueryDetailQuery.Response.Data.Actor::class.java.getDeclaredConstructor(ApmSlowQueryDetailQuery.Response.Data.Actor.Entity::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(entity, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: ApmSlowQueryDetailQuery.Response.Data.Actor?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The name is always written. A null entity then goes out as a JSON null or is dropped,
    // depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("entity")
    nullableEntityAdapter.toJson(writer, value_.entity)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(65) {
      append("GeneratedJsonAdapter(").append("ApmSlowQueryDetailQuery.Response.Data.Actor").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("entity")

  private val nullableEntityAdapter: JsonAdapter<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity?> =
      moshi.adapter<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity>(ApmSlowQueryDetailQuery.Response.Data.Actor.Entity::class.java,
      emptySet(), "entity")

  @Volatile
  private var constructorRef: Constructor<ApmSlowQueryDetailQuery.Response.Data.Actor>? = null
}
