/*
 * Handles the "account" object as Response.Data.Actor.Account. It extracts only the "nrql" key and
 * passes that value to the Nrql adapter obtained from Moshi. Unrecognised keys are skipped name
 * and value alike, and a missing "nrql" key leaves the field null.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetLogQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data.Actor.Account>() {
  /**
   * selectName yields 0 for "nrql" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter: JsonAdapter<Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(Response.Data.Actor.Account.Nrql::class.java, emptySet(), "nrql")

  public override fun fromJson(reader: JsonReader): Response.Data.Actor.Account {
    var _nrql: Response.Data.Actor.Account.Nrql? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A second "nrql" key replaces the value read from the first.
        0 -> _nrql = nullableNrqlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Whole unknown values are consumed, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "nrql" never appeared, nrql is null here.
    return Response.Data.Actor.Account(
        nrql = _nrql
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    // "nrql" is always written, even as null.
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"GetLogQuery.Response.Data.Actor.Account"})"
}
