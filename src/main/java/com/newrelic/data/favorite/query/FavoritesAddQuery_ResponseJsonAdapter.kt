/*
 * Moshi adapter for Response that reads only the "data" name, delegating its value to the Data
 * adapter and skipping unknown names. A bit mask records whether "data" was seen, so that a
 * missing key still takes the Kotlin default. Writing always emits a "data" name, even when its
 * value is null. The reflective default-arguments constructor is looked up lazily and kept in a
 * volatile field.
 */
package com.newrelic.data.favorite.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavoritesAddQuery_ResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<FavoritesAddQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<FavoritesAddQuery.Response.Data?> =
      moshi.adapter(FavoritesAddQuery.Response.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<FavoritesAddQuery.Response>? = null

  override fun fromJson(reader: JsonReader): FavoritesAddQuery.Response {
    var data: FavoritesAddQuery.Response.Data? = null
    // All bits start set, meaning every parameter takes its default; clearing bit 0 marks data as
    // supplied.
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
    // For body {"data":null}, mask0 is 0xfffffffe, so the plain constructor receives data = null.
    return if (mask0 == 0xfffffffe.toInt()) {
      FavoritesAddQuery.Response(
          data = data
      )
    } else {
      // For body {}, mask0 stays -1, and Kotlin's synthetic constructor, taking data, the mask and
      // a marker, applies data's default value.
      val constructorRef =
          this.constructorRef
              ?: FavoritesAddQuery.Response::class.java.getDeclaredConstructor(FavoritesAddQuery.Response.Data::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Concurrent first calls may each perform the lookup; they store the same
                // constructor, so the cache stays consistent.
                this.constructorRef = it
              }
      constructorRef.newInstance(data, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FavoritesAddQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FavoritesAddQuery.Response)"
}
