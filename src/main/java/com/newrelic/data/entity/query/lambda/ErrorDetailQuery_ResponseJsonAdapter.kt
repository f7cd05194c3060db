/*
 * Reads and writes ErrorDetailQuery.Response as JSON, delegating the data object to a Data adapter
 * obtained from Moshi. fromJson records in a bitmask which constructor parameters were seen. It
 * then calls the plain constructor when all of them were present, or the Kotlin default-argument
 * constructor otherwise, and caches that reflective constructor after first use.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.ErrorDetailQuery.Response
import com.newrelic.data.entity.query.lambda.ErrorDetailQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings("ALL")
public class ErrorDetailQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter<Data>(Data::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  @SuppressWarnings("all")
  override fun fromJson(reader: JsonReader): Response {
    var data: Data? = null
    // A set bit 0 means data was not seen and its default should be used, and all bits start set.
    // Reading data clears bit 0, giving 0xfffffffe, which is the value checked after the loop.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for data throws, since the property is non-null; only a missing
          // key gets the default.
          data = dataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name or value, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      Response(
          data = data!!
      )
    } else {
      // With data absent the mask stays -1, so the default-argument constructor receives a null
      // data plus the mask and substitutes Data().
      val localConstructorRef = this.constructorRef
          ?: Response::class.java.getDeclaredConstructor(
          Data::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@ErrorDetailQuery_ResponseJsonAdapter.constructorRef = it
      }
      localConstructorRef.newInstance(
          data,
          mask0,
          null)
    }
  }

  @SuppressWarnings("all")
  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ErrorDetailQuery.Response").append(')')
    }
}
