/*
 * Reads and writes Actor as a JSON object holding one "entity" key, and passes the nested value to
 * the Entity adapter obtained from Moshi. Decoding walks the keys and skips unrecognised ones. It
 * tracks in mask0 whether "entity" appeared, and that mask chooses between the direct constructor
 * and a reflectively found one that takes the mask plus a marker argument. Encoding always emits
 * the "entity" name followed by whatever the Entity adapter writes.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "ArrayInDataClass",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class DetailedEntityQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor>() {
  /**
   * Position 0 in this list is what selectName returns for "entity" and also the bit that fromJson
   * clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entity")

  private val nullableEntityAdapter:
      JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity?> =
      moshi.adapter(DetailedEntityQuery.Response.Data.Actor.Entity::class.java, emptySet(),
      "entity")

  @Volatile
  private var constructorRef: Constructor<DetailedEntityQuery.Response.Data.Actor>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("DetailedEntityQuery.Response.Data.Actor").append(')') }

  override fun fromJson(reader: JsonReader): DetailedEntityQuery.Response.Data.Actor {
    var entity: DetailedEntityQuery.Response.Data.Actor.Entity? = null
    // For {"entity": null}, bit 0 is cleared (mask 0xfffffffe) and Actor is built with entity =
    // null. For {}, the mask stays -1 and the constructor applies entity's default instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          entity = this.nullableEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return DetailedEntityQuery.Response.Data.Actor(
        entity = entity
      )
    } else {
      // The parameter types must follow the constructor's declared order: entity, then the Int
      // mask, then the marker. Changing Actor's parameters means changing this list and the
      // newInstance arguments together.
      val localConstructor: Constructor<DetailedEntityQuery.Response.Data.Actor> =
          this.constructorRef ?:
          @Suppress("DEPRECATION")
          (DetailedEntityQuery.Response.Data.Actor::class.java.getDeclaredConstructor(DetailedEntityQuery.Response.Data.Actor.Entity::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it })
      // The trailing null fills the marker slot. Only the mask decides which parameters take
      // defaults.
      return localConstructor.newInstance(
          entity,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DetailedEntityQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity")
    this.nullableEntityAdapter.toJson(writer, value_.entity)
    writer.endObject()
  }
}
