/*
 * Converts between a JSON object and GetLogPartitionsQuery.Response.Data, whose only property,
 * actor, goes through whatever adapter the given Moshi instance supplies for Actor. fromJson walks
 * the object's names and records in a bit mask which properties appeared. If all appeared it calls
 * the constructor directly; otherwise it calls Kotlin's default-argument constructor through
 * reflection and caches that constructor in constructorRef. toJson always writes the actor key.
 */
package com.newrelic.data.logs.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * @see com.newrelic.data.logs.query.GetLogPartitionsQuery.Response.Data
 */
@SuppressWarnings("DEPRECATION")
public class GetLogPartitionsQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLogPartitionsQuery.Response.Data>() {
  /**
   * selectName returns 0 for "actor" and -1 for any other name, and that index picks the branch in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<GetLogPartitionsQuery.Response.Data.Actor?> =
      moshi.adapter(GetLogPartitionsQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<GetLogPartitionsQuery.Response.Data>? = null

  public override fun toString(): String =
      buildString(57) { append("GeneratedJsonAdapter(GetLogPartitionsQuery.Response.Data)") }

  public override fun fromJson(reader: JsonReader): GetLogPartitionsQuery.Response.Data {
    var actor: GetLogPartitionsQuery.Response.Data.Actor? = null
    // A cleared bit marks a property read from the JSON; the rest take their default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, so this holds exactly when actor was present; a JSON null still
    // counts as present and gives an explicit null instead of the default.
    if (mask0 == -2) {
      return GetLogPartitionsQuery.Response.Data(
          actor = actor
      )
    }
    val localConstructor: Constructor<GetLogPartitionsQuery.Response.Data> =
        this.constructorRef ?: GetLogPartitionsQuery.Response.Data::class.java.getDeclaredConstructor(
            GetLogPartitionsQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(actor, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: GetLogPartitionsQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
