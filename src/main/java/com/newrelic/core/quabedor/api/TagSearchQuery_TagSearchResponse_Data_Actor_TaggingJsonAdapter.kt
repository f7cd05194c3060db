/*
 * Reads and writes the Tagging object of a tag-search response as JSON holding one "tagsSearch"
 * member, whose value passes through Moshi's TagsSearch adapter. An empty object {} leaves bit 0
 * of mask0 set, so fromJson builds the result through the cached default-arguments constructor.
 * {"tagsSearch": ...} clears that bit, and the plain constructor is used instead. toJson calls
 * name for the member on every value and leaves the value itself to the nested adapter.
 */
package com.newrelic.core.quabedor.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagSearchQuery_TagSearchResponse_Data_Actor_TaggingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tagsSearch")

  private val nullableTagsSearchAdapter:
      JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch?> =
      moshi.adapter(TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch::class.java,
      emptySet(), "tagsSearch")

  @Volatile
  private var constructorRef: Constructor<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging>? =
      null

  override fun fromJson(reader: JsonReader): TagSearchQuery.TagSearchResponse.Data.Actor.Tagging {
    var tagsSearch: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch? = null

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // tagsSearch
          tagsSearch = nullableTagsSearchAdapter.fromJson(reader)
          // A repeated "tagsSearch" member overwrites the earlier value; clearing a bit that is
          // already cleared changes nothing.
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
    if (mask0 == 0xfffffffe.toInt()) {
      return TagSearchQuery.TagSearchResponse.Data.Actor.Tagging(
          tagsSearch = tagsSearch
      )
    } else {
      val localConstructor = constructorRef
      // The parameter list is the property type, then the Int mask, then the marker type, which
      // matches Kotlin's default-arguments constructor for a class with one parameter.
      val constructor:
          Constructor<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging> =
          localConstructor ?: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging::class.java.getDeclaredConstructor(TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return constructor.newInstance(tagsSearch, mask0, null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tagsSearch")
    nullableTagsSearchAdapter.toJson(writer, value_.tagsSearch)
    writer.endObject()
  }

  /**
   * The capacity 73 equals the length of the built text: 21 characters for the prefix, 51 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("TagSearchQuery.TagSearchResponse.Data.Actor.Tagging")
      append(')')
    }
}
