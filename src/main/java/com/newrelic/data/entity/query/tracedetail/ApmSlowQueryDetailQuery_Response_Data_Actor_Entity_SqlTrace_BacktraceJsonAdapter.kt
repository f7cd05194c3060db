/*
 * Converts a Backtrace to and from a JSON object with a single "formatted" key, using Moshi's
 * string adapter for the value. fromJson records in a bitmask whether that key appeared, then
 * calls either the plain constructor or the Kotlin defaults constructor, which is cached after its
 * first lookup. toJson always writes the field back.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmSlowQueryDetailQuery_Response_Data_Actor_Entity_SqlTrace_BacktraceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Backtrace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("formatted")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "formatted")

  @Volatile
  private var constructorRef: Constructor<Backtrace>? = null

  override fun toString(): String = buildString(91) {
      append("GeneratedJsonAdapter(").append("ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace").append(')')
  }

  override fun fromJson(reader: JsonReader): Backtrace {
    var formatted: String? = null
    // All bits start set. Clearing bit 0 records that "formatted" was read, even as JSON null, so
    // an explicit null is kept instead of being replaced by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          formatted = nullableStringAdapter.fromJson(reader)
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
    // Example: {"formatted":"x"} leaves 0xfffffffe and takes the direct path. {} leaves -1, so the
    // defaults constructor supplies the value for formatted.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Backtrace(
          formatted = formatted
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Backtrace> = this.constructorRef ?:
        Backtrace::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask tells the synthetic constructor which arguments to replace with their declared
    // defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        formatted,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: Backtrace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formatted")
    nullableStringAdapter.toJson(writer, value_.formatted)
    writer.endObject()
  }
}
