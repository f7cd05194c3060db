/*
 * Reads and writes the data object of Response, whose only key is "actor", passing its value to
 * the Actor adapter from Moshi. Keys other than "actor" are skipped along with their values, and a
 * one-bit mask tells whether actor appeared so the matching constructor can be chosen.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileHexInstanceDetailQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexInstanceDetailQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Response.Data.Actor?> =
      moshi.adapter(Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<Response.Data>? = null

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MobileHexInstanceDetailQuery.Response.Data").append(')') }

  override fun fromJson(reader: JsonReader): Response.Data {
    // Bit 0 stays set only when "actor" never appears in the object.
    var mask0 = -1
    var actor: Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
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
    // With "actor" present the mask is 0xfffffffe and the direct constructor is used; when it is
    // missing the mask stays -1 and the cached reflective constructor defaults actor to null.
    return if (mask0 == 0xfffffffe.toInt()) {
      Response.Data(
        actor = actor
      )
    } else {
      val localConstructor: Constructor<Response.Data> = this.constructorRef ?:
          Response.Data::class.java.getDeclaredConstructor(Response.Data.Actor::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        actor,
        mask0,
        null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; the name "actor" is written even when
   * actor is null, and the writer's null handling decides what follows it.
   */
  override fun toJson(writer: JsonWriter, value_: Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
