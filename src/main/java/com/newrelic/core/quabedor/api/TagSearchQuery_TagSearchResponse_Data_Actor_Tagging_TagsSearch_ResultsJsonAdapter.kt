/*
 * Converts the Results object of a tag-search response, whose one member "tags" is a JSON array of
 * Tag objects. A list adapter built for List<Tag> handles the array and hands each element to the
 * Tag adapter, so this class deals only with the surrounding object. fromJson chooses between the
 * plain constructor and the default-arguments constructor depending on whether "tags" was seen.
 */
package com.newrelic.core.quabedor.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagSearchQuery_TagSearchResponse_Data_Actor_Tagging_TagsSearch_ResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tags")

  /**
   * Built from Types.newParameterizedType so that Moshi returns a collection adapter for List<Tag>
   * rather than one for a raw List.
   */
  private val nullableListOfNullableTagAdapter:
      JsonAdapter<List<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag::class.java),
      emptySet(), "tags")

  @Volatile
  private var constructorRef:
      Constructor<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results>? = null

  override
      fun fromJson(reader: JsonReader): TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results {
    var tags: List<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag?>? =
        null

    // mask0 tracks a single bit, the one for "tags"; a value of -1 means that member has not been
    // read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // tags
          tags = nullableListOfNullableTagAdapter.fromJson(reader)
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
      return TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results(
          tags = tags
      )
    } else {
      val localConstructor = constructorRef
      // Because of erasure, the constructor's first parameter is the raw List class, not
      // List<Tag>.
      val constructor:
          Constructor<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results> =
          localConstructor ?: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The arguments line up with the lookup above: the list or null, then the mask, then null
      // for the marker parameter.
      return constructor.newInstance(tags, mask0, null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    nullableListOfNullableTagAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  override fun toString(): String = buildString(92) {
      append("GeneratedJsonAdapter(").append("TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results")
      append(')')
    }
}
