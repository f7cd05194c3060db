/*
 * Reads a JSON object with an optional "actor" field into Response.Data and writes it back as a
 * one-field object. fromJson hands the actor value to a nested adapter from the Moshi instance and
 * records in a bit mask whether the field appeared. If it did, the plain constructor is used. If
 * not, a reflective constructor is looked up once, cached, and given the mask so that actor takes
 * its declared default.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmRealAgentModelQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApmRealAgentModelQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  /**
   * An explicit JSON null sets actor to null, while a missing field leaves actor to its declared
   * default.
   */
  private val nullableActorAdapter: JsonAdapter<ApmRealAgentModelQuery.Response.Data.Actor?> =
      moshi.adapter(ApmRealAgentModelQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<ApmRealAgentModelQuery.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): ApmRealAgentModelQuery.Response.Data {
    var actor: ApmRealAgentModelQuery.Response.Data.Actor? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // -1 and 0xfffffffe gives 0xfffffffe, which is the value the check after the loop looks
          // for.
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
    if (mask0 == 0xfffffffe.toInt()) {
      return ApmRealAgentModelQuery.Response.Data(
          actor = actor
      )
    }
    // Missing properties take their default values through the synthetic constructor.
    val localConstructor: Constructor<ApmRealAgentModelQuery.Response.Data> =
        this.constructorRef ?: ApmRealAgentModelQuery.Response.Data::class.java.getDeclaredConstructor(
            ApmRealAgentModelQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // An absent actor leaves the mask at -1, so bit 0 is set and the constructor ignores the null
    // passed here in favour of the default.
    return localConstructor.newInstance(actor, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ApmRealAgentModelQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(58) {
        append("GeneratedJsonAdapter(").append("ApmRealAgentModelQuery.Response.Data")
        append(')')
      }
}
