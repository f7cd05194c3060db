/*
 * Turns an EntitySearch object into JSON and back, with "results" as its single recognised key,
 * and hands the nested value to the Results adapter that Moshi provides. While reading, mask0
 * tracks whether "results" was seen. The plain constructor is used when it was, and the reflective
 * defaults constructor when it was not. That constructor is resolved on first need and stored in
 * constructorRef, so later partial objects skip the reflection lookup.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetInfraHealthForGuidsQuery_Response_Data_Actor_EntitySearchJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableResultsAdapter:
      JsonAdapter<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results?> =
          moshi.adapter(GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results::class.java,
          emptySet(), "results")

  @Volatile
  private var constructorRef:
      Constructor<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch>? = null

  override
      fun fromJson(reader: JsonReader): GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch {
    var results: GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, here only 0 for "results", or -1 for any
      // other key, which the branch above discards along with its value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          results = nullableResultsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Equality with 0xfffffffe means exactly bit 0 was cleared, so results came from the JSON,
    // even if the value was null.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch(
        results = results
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor.
      val localConstructor = this.constructorRef
          ?: GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch::class.java.getDeclaredConstructor(
              GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter. The mask is passed as is, so set bits choose
      // the defaults.
      return localConstructor.newInstance(
        results,
        mask0,
        null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch?) {
    // A null value is rejected here. Callers needing null output must use the nullSafe wrapper the
    // message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableResultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch")
      append(')')
  }
}
