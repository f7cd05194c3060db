/*
 * Maps EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch to and from a JSON object
 * with "count" and "groupedResults". The count goes through a nullable Int adapter and the results
 * through a list adapter for ResponseGroupedEntitiesResult. fromJson clears bit 0 of its mask for
 * count and bit 1 for groupedResults. Only when both bits are cleared does it call the constructor
 * directly; otherwise the mask goes to a cached reflected constructor that supplies defaults for
 * the unset bits. toJson writes both keys in the same order.
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.response.ResponseGroupedEntitiesResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public
    class EntitySearchWithQueryByDomain_Response_Data_Actor_EntitySearchJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch>() {
  /**
   * selectName yields 0 for "count", 1 for "groupedResults" and -1 otherwise, matching the
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "groupedResults")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Built from the parameterized type List<ResponseGroupedEntitiesResult>, so each element is
   * decoded by that type's adapter and elements may be null.
   */
  private val nullableListOfNullableResponseGroupedEntitiesResultAdapter:
      JsonAdapter<List<ResponseGroupedEntitiesResult?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResponseGroupedEntitiesResult::class.java),
      emptySet(), "groupedResults")

  /**
   * Looked up on the first fromJson with a missing key and reused after; racing first calls may
   * each store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch>? =
      null

  public override
      fun fromJson(reader: JsonReader): EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch {
    var count: Int? = null
    var groupedResults: List<ResponseGroupedEntitiesResult?>? = null
    // A bit is cleared for every property read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name remains unread after selectName, so it is skipped together with its
      // value.
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          groupedResults = nullableListOfNullableResponseGroupedEntitiesResultAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: both keys present clears bits 0 and 1, giving 0xfffffffc; only "count" present
    // gives 0xfffffffe, leaving bit 1 set so groupedResults takes its default; neither present
    // leaves -1 and both take defaults.
    if (mask0 == 0xfffffffc.toInt()) {
      return EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch(
          count = count,
          groupedResults = groupedResults
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor
      val localConstructor: Constructor<EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch> =
          this.constructorRef ?: EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch::class.java
              .getDeclaredConstructor(Int::class.javaObjectType, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults; the trailing null
      // occupies the marker parameter.
      return localConstructor.newInstance(count, groupedResults, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written; null values are emitted or dropped according to the writer's
    // serializeNulls setting.
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("groupedResults")
    nullableListOfNullableResponseGroupedEntitiesResultAdapter.toJson(writer,
        value_.groupedResults)
    writer.endObject()
  }

  public override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch").append(
      ")") }
}
