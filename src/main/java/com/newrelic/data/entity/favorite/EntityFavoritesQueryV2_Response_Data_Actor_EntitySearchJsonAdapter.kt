/*
 * Converts between JSON and EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch, whose results
 * property has a default in its constructor. fromJson records in a bit mask whether "results" was
 * present. If it was, fromJson calls the plain constructor. If it was not, it looks up and caches
 * the Kotlin default-arguments constructor so the class's own default is applied. toJson always
 * writes the single "results" field through the ResponseResults adapter.
 */
package com.newrelic.data.entity.favorite

import StringLookup.StringTable
import com.newrelic.core.quabedor.response.ResponseResults
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityFavoritesQueryV2_Response_Data_Actor_EntitySearchJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableResponseResultsAdapter: JsonAdapter<ResponseResults?> =
      moshi.adapter<ResponseResults?>(ResponseResults::class.java, emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch>? = null

  override fun fromJson(reader: JsonReader): EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch {
    var results: ResponseResults? = null
    // Bit 0 is cleared once "results" has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableResponseResultsAdapter.fromJson(reader)
          // Example: -1 and 0x1.inv() gives -2, all bits set except bit 0. A JSON null still
          // clears the bit, because the key was present.
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -2 only when "results" was read, so the value that was read, even null, goes straight
    // to the normal constructor.
    if (mask0 == 0x1.inv()) {
      return EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch(
          results = results
      )
    }
    // A missing field falls back to the constructor's default value.
    val localConstructor = this.constructorRef
        ?: EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch::class.java.getDeclaredConstructor(
            ResponseResults::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Here mask0 is still -1, so bit 0 tells the constructor to use the default for results. The
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(results, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableResponseResultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(
      77,
      "GeneratedJsonAdapter(EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch)"
  )
}
