/*
 * Reads and writes one NerdStoreCollection entry with two required string fields, "document" and
 * "id". Both fields share a single String adapter. Each field owns one mask bit: bit 0 for
 * document and bit 1 for id. Only when both bits are cleared is the plain constructor called;
 * otherwise a reflective default-argument constructor fills in whichever fields are missing.
 * toJson always writes document first, then id.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LeftNavQuery_ReadResponse_Data_CurrentUser_NerdStoreCollectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection>() {
  /**
   * The order of names fixes the indices selectName returns: 0 for "document", 1 for "id".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("document", "id")

  /**
   * One String adapter serves both fields; the "document" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "document")

  @Volatile
  private var constructorRef: Constructor<LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection>? = null

  override fun toString(): String = StringTable.get(84, "GeneratedJsonAdapter(LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection)")

  override fun fromJson(reader: JsonReader): LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection {
    var document: String? = null
    var id: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          document = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("document", "document", reader)
          // 0xfffffffe clears only bit 0, leaving id's bit alone.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // 0xfffffffd clears only bit 1, so the two fields can arrive in either order.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: both keys read gives -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc; with only "id" read
    // the mask is 0xfffffffd, bit 0 stays set, and the next branch defaults document.
    return if (mask0 == 0xfffffffc.toInt()) {
      LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection(
        document = document!!,
        id = id!!
      )
    } else {
      // The parameter types must match the synthetic constructor exactly: two Strings, the int
      // mask, then the marker class.
      val localConstructor: Constructor<LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection> =
          this.constructorRef ?:
          LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          document,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document")
    stringAdapter.toJson(writer, value_.document)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
