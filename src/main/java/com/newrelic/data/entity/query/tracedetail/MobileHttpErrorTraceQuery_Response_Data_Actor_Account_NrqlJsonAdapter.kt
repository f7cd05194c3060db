/*
 * Reads and writes the nrql object, whose results key holds the query's rows as a list of maps
 * from column name to value. Unlike the outer levels, it keeps no presence mask and no cached
 * constructor. results has no default in Nrql, so a missing key just leaves it null and Nrql is
 * built directly.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileHttpErrorTraceQuery.Response.Data.Actor.Account.Nrql
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class
        MobileHttpErrorTraceQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  // The element type is Map<String, Any>, so each row's values are decoded by whatever adapter the
  // supplied Moshi provides for Any.
  private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?>
          = moshi.adapter<List<Map<String, Any?>>?>(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.javaObjectType)),
      emptySet(), "results")

  override fun toString(): String = buildString(80) { append("GeneratedJsonAdapter(").append("MobileHttpErrorTraceQuery.Response.Data.Actor.Account.Nrql").append(')') }

  override fun fromJson(reader: JsonReader): Nrql {
    var results: List<Map<String, Any?>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated results key replaces the earlier list.
        0 -> results = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Nrql(
        results = results,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // results is written even when it is null, by passing null to the list adapter.
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
