/*
 * Maps the Actor object inside a tag-search response's data to and from JSON with a single
 * "tagging" member, whose value is read and written by the Tagging adapter from Moshi. Reading
 * records the members it finds in mask0. If "tagging" never appeared, it passes the mask to the
 * default-arguments constructor, so the class's declared default fills that property in.
 */
package com.newrelic.core.quabedor.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagSearchQuery_TagSearchResponse_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tagging")

  private val nullableTaggingAdapter:
      JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging?> =
      moshi.adapter(TagSearchQuery.TagSearchResponse.Data.Actor.Tagging::class.java, emptySet(),
      "tagging")

  @Volatile
  private var constructorRef: Constructor<TagSearchQuery.TagSearchResponse.Data.Actor>? = null

  override fun fromJson(reader: JsonReader): TagSearchQuery.TagSearchResponse.Data.Actor {
    var tagging: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging? = null

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // tagging
          tagging = nullableTaggingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must run before skipValue; any
          // member other than "tagging" is dropped this way.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return TagSearchQuery.TagSearchResponse.Data.Actor(
          tagging = tagging
      )
    } else {
      val localConstructor = constructorRef
      val constructor: Constructor<TagSearchQuery.TagSearchResponse.Data.Actor> =
          localConstructor ?: TagSearchQuery.TagSearchResponse.Data.Actor::class.java.getDeclaredConstructor(TagSearchQuery.TagSearchResponse.Data.Actor.Tagging::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The trailing null fills the marker parameter; with mask0 still -1, bit 0 tells the
      // constructor to use the default for tagging.
      return constructor.newInstance(tagging, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TagSearchQuery.TagSearchResponse.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tagging")
    nullableTaggingAdapter.toJson(writer, value_.tagging)
    writer.endObject()
  }

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("TagSearchQuery.TagSearchResponse.Data.Actor")
      append(')')
    }
}
