/*
 * Converts the "nrql" part of the response, holding a "results" list and a "totalResult" value, to
 * and from the Nrql class. results is read as a List of Result through a parameterized type, so
 * each element goes through the Moshi adapter for Result. totalResult is typed Any and read by
 * Moshi's adapter for Object, so its runtime class follows the JSON token. A two-bit mask covers
 * the two keys and picks the constructor just as in the other adapters.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql].
 */
class GetInfraLocalAttributeValuesQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) : JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql>() {
  
  /**
   * Index 0 is "results" and index 1 is "totalResult"; these indexes decide which mask bit each
   * key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "totalResult")
  
  /**
   * Types.newParameterizedType builds the List<Result> type, so Moshi returns a list adapter that
   * delegates each element to the Result adapter.
   */
  private val nullableListOfNullableResultAdapter: JsonAdapter<List<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result>?> =
      moshi.adapter<List<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result>?>(
          Types.newParameterizedType(List::class.java, GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result::class.java),
          emptySet(),
          "results"
      )
  
  /**
   * Moshi's Object adapter produces a Map, List, String, Double, Boolean or null, depending on the
   * JSON value.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "totalResult")
  
  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql>? = null
  
  override fun fromJson(reader: JsonReader): GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql? {
    var results: List<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    var totalResult: Any? = null
    // Bit 0 tracks "results" and bit 1 tracks "totalResult"; both start set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableListOfNullableResultAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          totalResult = nullableAnyAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 needs both bits cleared. Only "results" gives -2, only "totalResult" gives -3, and
    // neither leaves -1; each of these goes to the reflective constructor.
    return if (mask == -4) {
      GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql(
          results = results,
          totalResult = totalResult
      )
    } else {
      // The first argument is List::class.java because generic types are erased, so the lookup is
      // (List, Object, int, marker).
      val localConstructor = constructorRef ?: GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql::class.java
          .getDeclaredConstructor(
              List::class.java,
              Any::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { constructorRef = it }
      localConstructor.newInstance(results, totalResult, mask, null)
    }
  }
  
  override fun toJson(writer: JsonWriter, value: GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are written in the order results, then totalResult, whatever order they were read
    // in.
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value.results)
    writer.name("totalResult")
    nullableAnyAdapter.toJson(writer, value.totalResult)
    writer.endObject()
  }
  
  override fun toString(): String = StringTable.build(88, "GeneratedJsonAdapter(GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql)")
}
