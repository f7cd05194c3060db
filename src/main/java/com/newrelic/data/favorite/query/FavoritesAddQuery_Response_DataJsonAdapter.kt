package com.newrelic.data.favorite.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for Response.Data that reads only the "nerdStoreWriteDocument" name as a nullable
 * string and skips all other names. It tracks through a one-bit mask whether that name appeared.
 * When the name appeared, the plain constructor is used. When it did not, Kotlin's synthetic
 * default-arguments constructor is called so the declared default applies. The write side always
 * emits the one name, null included. Its output is the value FavoritesAddQuery tests for
 * emptiness.
 */
class FavoritesAddQuery_Response_DataJsonAdapter(moshi: Moshi) :
  JsonAdapter<FavoritesAddQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nerdStoreWriteDocument")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nerdStoreWriteDocument")

  @Volatile
  private var constructorRef: Constructor<FavoritesAddQuery.Response.Data>? = null

  override fun fromJson(reader: JsonReader): FavoritesAddQuery.Response.Data {
    var nerdStoreWriteDocument: String? = null
    // -1 has every bit set; bit 0 stands for nerdStoreWriteDocument and is cleared only when that
    // name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here is accepted and still counts as supplied, because the mask bit is
          // cleared either way.
          nerdStoreWriteDocument = nullableStringAdapter.fromJson(reader)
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
    // For body {"nerdStoreWriteDocument":"x"}, mask0 equals 0xfffffffe and the direct constructor
    // gets "x".
    return if (mask0 == 0xfffffffe.toInt()) {
      FavoritesAddQuery.Response.Data(
          nerdStoreWriteDocument = nerdStoreWriteDocument
      )
    } else {
      val constructorRef =
          this.constructorRef
              ?: FavoritesAddQuery.Response.Data::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
              }
      // A null is passed for the marker parameter; mask0 with bit 0 set tells the constructor to
      // use the default for nerdStoreWriteDocument.
      constructorRef.newInstance(nerdStoreWriteDocument, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FavoritesAddQuery.Response.Data?) {
    // Writing a null Data throws here rather than emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nerdStoreWriteDocument")
    nullableStringAdapter.toJson(writer, value_.nerdStoreWriteDocument)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FavoritesAddQuery.Response.Data)"
}
