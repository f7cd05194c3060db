/*
 * Converts a single Tag of a tag-search result to and from a JSON object with the members
 * "entitiesCount", "key" and "value". The first is read as a nullable Int, and the other two share
 * one nullable String adapter. fromJson clears one bit of mask0 for each member it sees, and it
 * calls the plain constructor only when all three were read. Any gap sends the mask to the
 * default-arguments constructor, so missing properties take their declared defaults.
 */
package com.newrelic.core.quabedor.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagSearchQuery_TagSearchResponse_Data_Actor_Tagging_TagsSearch_Results_TagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag>() {
  /**
   * The order here sets the indexes that selectName returns (0 for entitiesCount, 1 for key, 2 for
   * value), and those indexes match both the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitiesCount",
      "key",
      "value")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null is read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "entitiesCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  @Volatile
  private var constructorRef:
      Constructor<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag>? =
      null

  override
      fun fromJson(reader: JsonReader): TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag {
    var entitiesCount: Int? = null

    var key: String? = null

    var value: String? = null

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // entitiesCount
          entitiesCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // key
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // value
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0, 1 and 2 gives 0xfffffff8. For example, if only "key" was read, the mask is
    // 0xfffffffd, so entitiesCount and value take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag(
          entitiesCount = entitiesCount,
          key = key,
          value = value
      )
    } else {
      val localConstructor = constructorRef
      val constructor:
          Constructor<TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag> =
          localConstructor ?: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The argument order follows the lookup: the three property values, then the mask, then null
      // for the marker.
      return constructor.newInstance(entitiesCount, key, value, mask0, null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitiesCount")
    nullableIntAdapter.toJson(writer, value_.entitiesCount)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(96) {
      append("GeneratedJsonAdapter(").append("TagSearchQuery.TagSearchResponse.Data.Actor.Tagging.TagsSearch.Results.Tag")
      append(')')
    }
}
