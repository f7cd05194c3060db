/*
 * Reads and writes InvocationsIdQuery.Response as a JSON object with a single data key, and hands
 * that value to moshi's adapter for Response.Data. fromJson records in a bit mask which keys it
 * has seen. That mask decides between the plain constructor and a cached reflective constructor
 * that fills in defaults. toJson always writes the data key, even when its value is null.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvocationsIdQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvocationsIdQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<InvocationsIdQuery.Response.Data?> =
      moshi.adapter(InvocationsIdQuery.Response.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<InvocationsIdQuery.Response>? = null

  public override fun fromJson(reader: JsonReader): InvocationsIdQuery.Response {
    var data: InvocationsIdQuery.Response.Data? = null
    // While bit 0 is set, data still needs its default. Reading data computes -1 and 0xfffffffe =
    // -2, which is the value the check after the loop compares against.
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
          // Both the unknown name and its whole value are consumed, so the reader is left on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If data never appeared, mask0 stays -1. The reflective constructor then receives that mask
    // and applies the default null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvocationsIdQuery.Response(
        data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InvocationsIdQuery.Response> =
          this.constructorRef ?: InvocationsIdQuery.Response::class.java.getDeclaredConstructor(InvocationsIdQuery.Response.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is stored in a volatile field, so later calls skip the lookup. Two
          // threads making a first call together may each look it up, but both store the same
          // constructor.
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          data, mask0, null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: InvocationsIdQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("InvocationsIdQuery.Response").append(')')
    }
}
