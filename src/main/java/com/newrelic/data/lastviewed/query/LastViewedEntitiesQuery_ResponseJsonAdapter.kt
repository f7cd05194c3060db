/*
 * Reads and writes LastViewedEntitiesQuery.Response as a JSON object with one "data" key, handing
 * the nested value to a Data adapter obtained from the Moshi instance. fromJson notes in a bit
 * mask whether "data" appeared and picks a constructor from that mask, while toJson always writes
 * the "data" name followed by the nested adapter's output.
 */
package com.newrelic.data.lastviewed.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LastViewedEntitiesQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastViewedEntitiesQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<LastViewedEntitiesQuery.Response.Data?> =
      moshi.adapter(LastViewedEntitiesQuery.Response.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<LastViewedEntitiesQuery.Response>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("LastViewedEntitiesQuery.Response").append(')') }

  override fun fromJson(reader: JsonReader): LastViewedEntitiesQuery.Response {
    var data: LastViewedEntitiesQuery.Response.Data? = null
    // Every bit starts set, and bit 0 is cleared once "data" is read, even when its value is JSON
    // null, so a present null stays null instead of taking the class default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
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
    // If "data" was present, the mask is 0xfffffffe and the value goes to the normal constructor;
    // an empty object such as {} leaves -1 and takes the default-argument path.
    if (mask0 == 0xfffffffe.toInt()) {
      return LastViewedEntitiesQuery.Response(
        data = data,
      )
    } else {
      // Kotlin's default-argument constructor takes the parameters, the mask (bit 0 set means use
      // the declared default) and a marker passed as null; the lookup is cached, and two first
      // callers may each fetch and store it.
      val localConstructorRef = this.constructorRef ?: LastViewedEntitiesQuery.Response::class.java.getDeclaredConstructor(LastViewedEntitiesQuery.Response.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructorRef.newInstance(
          data,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LastViewedEntitiesQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
