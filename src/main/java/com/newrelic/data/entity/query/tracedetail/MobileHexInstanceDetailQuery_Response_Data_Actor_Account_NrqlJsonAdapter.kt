/*
 * Reads and writes the innermost nrql object, whose "results" key holds a list of string-keyed
 * maps with values of any type, decoded through a parameterized List-of-Map adapter from Moshi.
 * Because results has no default in Nrql, no mask or reflective constructor is needed, and an
 * absent key simply leaves results null.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileHexInstanceDetailQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobileHexInstanceDetailQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Map values are requested as Any, so their Kotlin types depend on the Any adapter in the Moshi
   * that built this adapter.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any?>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, kotlin.String::class.java, Any::class.java)),
      emptySet(), "results")

  override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("MobileHexInstanceDetailQuery.Response.Data.Actor.Account.Nrql").append(')') }

  override fun fromJson(reader: JsonReader): Response.Data.Actor.Account.Nrql {
    var results: List<Map<String, Any?>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "results" key overwrites the earlier list, so the last one wins.
        0 -> results = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Response.Data.Actor.Account.Nrql(
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
