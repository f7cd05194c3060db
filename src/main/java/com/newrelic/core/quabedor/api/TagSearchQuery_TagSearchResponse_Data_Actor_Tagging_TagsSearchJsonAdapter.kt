/*
 * Converts the TagsSearch level of a tag-search response, which is a JSON object with one
 * "results" member whose content goes through the Results adapter requested from Moshi. fromJson
 * consumes the whole object and ignores unknown members. It picks the constructor by comparing
 * mask0 with the value the mask takes once "results" has been read. toJson opens an object, writes
 * "results" and closes it, so fromJson reads its output back in the same shape.
 */
package com.newrelic.core.quabedor.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagSearchQuery_TagSearchResponse_Data_Actor_Tagging_TagsSearchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableResultsAdapter:
      JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results?> =
      moshi.adapter(TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results::class.java,
      emptySet(), "results")

  @Volatile
  private var constructorRef:
      Constructor<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch>? = null

  override
      fun fromJson(reader: JsonReader): TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch {
    var results:
        TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results? = null

    var mask0 = -1
    reader.beginObject()
    // Loops until the object's members run out, so members may arrive in any order.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // results
          results = nullableResultsAdapter.fromJson(reader)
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
    // For example, {} keeps mask0 at -1 and goes to the else branch, while {"results": null} gives
    // 0xfffffffe and takes this branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch(
          results = results
      )
    } else {
      val localConstructor = constructorRef
      val constructor:
          Constructor<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch> =
          localConstructor ?: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch::class.java.getDeclaredConstructor(TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caching the constructor avoids a reflective lookup on every later read that lacks
        // "results".
        constructorRef = it
      }
      return constructor.newInstance(results, mask0, null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // When results is null, whether the name and a null value appear in the output depends on the
    // writer's serializeNulls setting.
    nullableResultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch")
      append(')')
    }
}
