/*
 * Reads and writes FavoritesRemoveQuery.Response as a JSON object with one "data" member, handing
 * that member to Moshi's adapter for Response.Data. fromJson records in a bit mask whether "data"
 * appeared and picks a constructor to match.
 */
package com.newrelic.data.favorite.query

import com.newrelic.data.favorite.query.FavoritesRemoveQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FavoritesRemoveQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<Response.Data?> =
      moshi.adapter(Response.Data::class.java, emptySet(), "data")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others. If threads race
   * here, the lookup may simply run twice.
   */
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  public override fun fromJson(reader: JsonReader): Response {
    var data: Response.Data? = null
    // Starts at -1 (all bits set). Reading "data" clears bit 0, giving 0xfffffffe, which is -2. A
    // repeated key keeps the mask and the last value.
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
    // If "data" was absent, the mask stays -1 and goes to the defaults constructor, so bit 0 makes
    // Kotlin apply the declared default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters default value
      Response(data)
    } else {
      // Reflection instantiation involves vararg which uses an extra copy of the array,
      // so we'll use a constructor cache instead.
      val localConstructor: Constructor<Response> = this.constructorRef ?:
          Response::class.java.getDeclaredConstructor(Response.Data::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(data, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 51 is exactly the text length: 21 prefix, 29 name, 1 bracket.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("FavoritesRemoveQuery.Response").append(')')
    }
}
