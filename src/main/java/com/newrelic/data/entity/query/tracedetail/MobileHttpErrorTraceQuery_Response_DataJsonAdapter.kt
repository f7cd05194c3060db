/*
 * Parses and writes the Data level of the response, whose only key is actor, and hands the actor
 * object to an adapter supplied by Moshi. fromJson tracks in a one-bit mask whether actor
 * appeared. It then calls Data's constructor directly, or uses the reflective default-argument
 * constructor cached in constructorRef.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileHttpErrorTraceQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MobileHttpErrorTraceQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Response.Data.Actor?> =
      moshi.adapter<Response.Data.Actor?>(Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<Response.Data>? = null

  override fun toString(): String = buildString(61) { append("GeneratedJsonAdapter(").append("MobileHttpErrorTraceQuery.Response.Data").append(')') }

  override fun fromJson(reader: JsonReader): Response.Data {
    var actor: Response.Data.Actor? = null
    // Each bit cleared marks a field that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    // Keys other than actor are consumed with skipName and skipValue, so the loop still moves past
    // them.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is used: seeing actor turns -1 into 0xfffffffe. An object without actor, such as
    // {}, keeps -1 and takes the default path, where actor becomes null.
    if (mask0 == 0xfffffffe.toInt()) {
      return Response.Data(
          actor = actor,
      )
    }
    // Missing fields fall back to their defaults through the synthetic default constructor
    val localConstructor: Constructor<Response.Data> = this.constructorRef
        ?: Response.Data::class.java.getDeclaredConstructor(Response.Data.Actor::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The argument order must match the parameter types given to getDeclaredConstructor above, or
    // newInstance throws.
    return localConstructor.newInstance(actor, mask0, null)
  }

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
