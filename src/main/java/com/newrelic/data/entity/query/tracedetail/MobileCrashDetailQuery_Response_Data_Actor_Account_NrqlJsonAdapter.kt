/*
 * Converts Nrql objects to and from JSON with Moshi, reading and writing only the "results" array.
 * The list adapter is built from a parameterized List-of-Result type, so Moshi resolves a Result
 * adapter for the elements. Unrecognised keys are skipped and a missing results key yields null. A
 * null Nrql cannot be written unless the adapter is wrapped with nullSafe.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileCrashDetailQuery.Response.Data.Actor.Account.Nrql
import com.newrelic.data.entity.query.tracedetail.MobileCrashDetailQuery.Response.Data.Actor.Account.Nrql.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobileCrashDetailQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfNullableResultAdapter: JsonAdapter<List<Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")

  public override fun fromJson(reader: JsonReader): Nrql {
    var results: List<Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 here because "results" is the only option, and a repeated key
        // overwrites the list read earlier.
        0 -> results = nullableListOfNullableResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Nrql(
        results = results
    )
  }

  public override fun toJson(writer: JsonWriter, value: Nrql?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  /**
   * Capacity 77 is the exact final length: 21 for the prefix, 55 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("MobileCrashDetailQuery.Response.Data.Actor.Account.Nrql").append(')') }
}
