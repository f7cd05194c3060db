/*
 * Converts FavoritesRemoveQuery.Response.Data to and from a JSON object whose only recognised
 * member is "nerdStoreDeleteDocument". The member's value goes to Moshi's adapter for
 * NerdStoreDeleteDocument, and all other names are skipped. fromJson tracks presence in a mask so
 * that a missing member still yields an object, while toJson always writes the member name.
 */
package com.newrelic.data.favorite.query

import com.newrelic.data.favorite.query.FavoritesRemoveQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FavoritesRemoveQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nerdStoreDeleteDocument")

  private val nullableNerdStoreDeleteDocumentAdapter: JsonAdapter<Response.Data.NerdStoreDeleteDocument?> =
      moshi.adapter(Response.Data.NerdStoreDeleteDocument::class.java, emptySet(),
      "nerdStoreDeleteDocument")

  /**
   * The reflective constructor lookup is done once and cached here. Volatile makes the stored
   * value visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<Response.Data>? = null

  public override fun fromJson(reader: JsonReader): Response.Data {
    var nerdStoreDeleteDocument: Response.Data.NerdStoreDeleteDocument? = null
    // Bit 0 stands for nerdStoreDeleteDocument. It stays set (-1) until the member is read, when
    // it becomes -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nerdStoreDeleteDocument = nullableNerdStoreDeleteDocumentAdapter.fromJson(reader)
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
    // Reading the member, even as JSON null, leads to the direct constructor call. A missing
    // member leads to the defaults constructor, which is passed the mask -1 and a null marker.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters default value
      Response.Data(nerdStoreDeleteDocument)
    } else {
      // Reflection instantiation involves vararg which uses an extra copy of the array,
      // so we'll use a constructor cache instead.
      val localConstructor: Constructor<Response.Data> = this.constructorRef ?:
          Response.Data::class.java.getDeclaredConstructor(Response.Data.NerdStoreDeleteDocument::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(nerdStoreDeleteDocument, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: Response.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nerdStoreDeleteDocument")
    nullableNerdStoreDeleteDocumentAdapter.toJson(writer, value.nerdStoreDeleteDocument)
    writer.endObject()
  }

  /**
   * 56 equals 21 for the prefix, 34 for the nested class name and 1 for the closing bracket.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FavoritesRemoveQuery.Response.Data").append(')')
    }
}
