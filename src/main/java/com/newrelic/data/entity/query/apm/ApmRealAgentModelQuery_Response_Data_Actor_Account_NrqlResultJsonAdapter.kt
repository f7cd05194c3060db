/*
 * Converts a NrqlResult object that holds a required "results" list of string-keyed maps and an
 * optional "totalResult" map. fromJson collects both fields, throws on a null or missing results,
 * and tracks with a bit mask whether totalResult appeared. If it did, the public constructor is
 * called directly. If not, a cached reflective constructor receives the mask so that totalResult
 * takes its declared default. toJson writes both fields in a fixed order.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmRealAgentModelQuery_Response_Data_Actor_Account_NrqlResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "totalResult")

  /**
   * Map values are requested as Any, so nested JSON values come back as whatever the Moshi
   * instance's adapter for Object produces.
   */
  private val listOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "results")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "totalResult")

  @Volatile
  private var constructorRef:
      Constructor<ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult>? = null

  public override
      fun fromJson(reader: JsonReader): ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult {
    var results: List<Map<String, Any?>>? = null
    var totalResult: Map<String, Any?>? = null
    // Each cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = listOfMapOfStringNullableAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        1 -> {
          totalResult = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          // Only bit 1 tracks totalResult: -1 and 0xfffffffd leaves 0xfffffffd (-3), which the
          // check after the loop matches.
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
    // Results never touches the mask, so this test depends only on whether totalResult was seen;
    // results still needs its own null check.
    if (mask0 == 0xfffffffd.toInt()) {
      if (results == null) {
        throw Util.missingProperty("results", "results", reader)
      }
      return ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult(
          results = results as List<Map<String, Any>>,
          totalResult = totalResult as Map<String, Any>?
      )
    }
    // Missing properties take their default values through the synthetic constructor.
    val localConstructor: Constructor<ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult> =
        this.constructorRef ?: ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult::class.java
            .getDeclaredConstructor(List::class.java, Map::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // This check runs after the constructor lookup, so a missing results still caches the
    // constructor before failing.
    if (results == null) {
      throw Util.missingProperty("results", "results", reader)
    }
    // With totalResult absent the mask is -1, and its bit 1 tells the constructor to substitute
    // totalResult's default for the null passed here.
    return localConstructor.newInstance(results, totalResult, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_:
      ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfMapOfStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.name("totalResult")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.totalResult)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(83) {
        append("GeneratedJsonAdapter(").append("ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult")
        append(')')
      }
}
