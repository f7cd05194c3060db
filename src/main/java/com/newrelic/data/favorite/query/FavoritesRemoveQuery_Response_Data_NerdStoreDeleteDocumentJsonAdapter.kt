/*
 * Parses and writes FavoritesRemoveQuery.Response.Data.NerdStoreDeleteDocument, the innermost
 * reply object, whose only field is the "deleted" count. Values go through Moshi's boxed Int
 * adapter, so a JSON null is kept as null rather than failing. Presence is tracked in a one-bit
 * mask, and absence falls back to the defaults constructor.
 */
package com.newrelic.data.favorite.query

import com.newrelic.data.favorite.query.FavoritesRemoveQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FavoritesRemoveQuery_Response_Data_NerdStoreDeleteDocumentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data.NerdStoreDeleteDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deleted")

  /**
   * The boxed Int type is used because deleted is Int?. A primitive int adapter would not allow
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deleted")

  @Volatile
  private var constructorRef: Constructor<Response.Data.NerdStoreDeleteDocument>? = null

  public override fun fromJson(reader: JsonReader): Response.Data.NerdStoreDeleteDocument {
    var deleted: Int? = null
    // -1 means not yet seen. After "deleted" is read the mask is -2, and further "deleted" keys
    // overwrite the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deleted = nullableIntAdapter.fromJson(reader)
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
    // {"deleted":3} takes the direct path with 3. {} leaves the mask at -1, takes the reflective
    // path and gets the default null, which the caller reads as zero.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters default value
      Response.Data.NerdStoreDeleteDocument(deleted)
    } else {
      // Reflection instantiation involves vararg which uses an extra copy of the array,
      // so we'll use a constructor cache instead.
      val localConstructor: Constructor<Response.Data.NerdStoreDeleteDocument> = this.constructorRef ?:
          Response.Data.NerdStoreDeleteDocument::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(deleted, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: Response.Data.NerdStoreDeleteDocument?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deleted")
    nullableIntAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }

  /**
   * 80 is the exact length: 21 + 58 + 1.
   */
  public override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("FavoritesRemoveQuery.Response.Data.NerdStoreDeleteDocument").append(')')
    }
}
