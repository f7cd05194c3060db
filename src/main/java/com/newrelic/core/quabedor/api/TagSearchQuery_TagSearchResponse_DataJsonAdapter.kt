/*
 * Converts the Data part of a tag-search response to and from a JSON object whose only member is
 * "actor", and hands that member's value to the Actor adapter obtained from Moshi. fromJson
 * records in a bit mask which members it read. When all of them were present it builds Data with
 * the plain constructor. When one was missing it uses Kotlin's default-arguments constructor,
 * which it looks up once and keeps in constructorRef.
 */
package com.newrelic.core.quabedor.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagSearchQuery_TagSearchResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchQuery.TagSearchResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<TagSearchQuery.TagSearchResponse.Data.Actor?> =
      moshi.adapter(TagSearchQuery.TagSearchResponse.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<TagSearchQuery.TagSearchResponse.Data>? = null

  override fun fromJson(reader: JsonReader): TagSearchQuery.TagSearchResponse.Data {
    var actor: TagSearchQuery.TagSearchResponse.Data.Actor? = null

    // Every bit starts set, and the default-arguments constructor reads a set bit as "use the
    // default"; reading a member clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // actor
          actor = nullableActorAdapter.fromJson(reader)
          // An explicit JSON null also clears bit 0, so the result holds actor = null rather than
          // the declared default.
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
      return TagSearchQuery.TagSearchResponse.Data(
          actor = actor
      )
    } else {
      val localConstructor = constructorRef
      // If two threads race here, the worst outcome is that both repeat this lookup, since each
      // stores the same declared constructor.
      val constructor: Constructor<TagSearchQuery.TagSearchResponse.Data> =
          localConstructor ?: TagSearchQuery.TagSearchResponse.Data::class.java.getDeclaredConstructor(TagSearchQuery.TagSearchResponse.Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      return constructor.newInstance(actor, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TagSearchQuery.TagSearchResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("TagSearchQuery.TagSearchResponse.Data").append(')')
    }
}
