/*
 * Converts between a JSON object and AlertIssueDetailQuery.Response.Data.Actor.Account, whose only
 * field is the "nrql" object. Parsing that object goes to the Nrql adapter that Moshi gives the
 * constructor. An unknown key is skipped. A null or absent "nrql" aborts the read with a Moshi
 * data error instead of yielding a partial Account.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIssueDetailQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueDetailQuery.Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nrqlAdapter: JsonAdapter<AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql> =
      moshi.adapter<AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql>(AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql::class.java,
      emptySet(), "nrql")

  public override fun fromJson(reader: JsonReader): AlertIssueDetailQuery.Response.Data.Actor.Account {
    var nrql: AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "nrql" appears twice, the second value replaces the first, because each match
          // simply reassigns the local.
          nrql = nrqlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql", "nrql", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be consumed before the value can be skipped; skipValue also skips a
          // nested object or array whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIssueDetailQuery.Response.Data.Actor.Account(
        nrql = nrql ?: throw Util.missingProperty("nrql", "nrql", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AlertIssueDetailQuery.Response.Data.Actor.Account?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nrqlAdapter.toJson(writer, value.nrql)
    writer.endObject()
  }

  /**
   * Capacity 71 = 21 for "GeneratedJsonAdapter(" + 49 for the type name + 1 for ")".
   */
  public override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailQuery.Response.Data.Actor.Account").append(')')
      }
}
