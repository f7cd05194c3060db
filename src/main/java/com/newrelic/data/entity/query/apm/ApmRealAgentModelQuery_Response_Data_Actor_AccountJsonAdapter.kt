/*
 * Maps a JSON object with a required "nrql" field to Response.Data.Actor.Account and back, passing
 * the field's value to a NrqlResult adapter from the Moshi instance. fromJson scans the object,
 * skipping any other name, and fails when nrql is null or absent. toJson writes exactly one field.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApmRealAgentModelQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApmRealAgentModelQuery.Response.Data.Actor.Account>() {
  /**
   * selectName returns 0 for "nrql" and -1 for any name not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nrqlResultAdapter:
      JsonAdapter<ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult> =
          moshi.adapter(ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult::class.java,
      emptySet(), "nrql")

  public override
      fun fromJson(reader: JsonReader): ApmRealAgentModelQuery.Response.Data.Actor.Account {
    var nrql: ApmRealAgentModelQuery.Response.Data.Actor.Account.NrqlResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nrql = nrqlResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql", "nrql",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so every other field of the object is consumed
    // before the error is raised.
    if (nrql == null) {
      throw Util.missingProperty("nrql", "nrql", reader)
    }
    return ApmRealAgentModelQuery.Response.Data.Actor.Account(
        nrql = nrql
    )
  }

  public override fun toJson(writer: JsonWriter, value_:
      ApmRealAgentModelQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nrqlResultAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  /**
   * The capacity 72 only presizes the builder for the fixed text appended below.
   */
  public override fun toString(): String =
      buildString(72) {
        append("GeneratedJsonAdapter(").append("ApmRealAgentModelQuery.Response.Data.Actor.Account")
        append(')')
      }
}
