/*
 * Converts CurrentAccount to and from JSON as an object with one required nrdbQuery field. It is
 * the innermost level of the Response, Data, CurrentUser, CurrentAccount chain handled by these
 * adapters. The nrdbQuery value itself is read and written by the adapter Moshi supplies for
 * NrdbQuery.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIssueDetailIncidentsQuery_Response_Data_CurrentUser_CurrentAccountJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrdbQuery")

  private val nrdbQueryAdapter:
      JsonAdapter<AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount.NrdbQuery>
      = moshi.adapter(AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount.NrdbQuery::class.java,
      emptySet(), "nrdbQuery")

  override
      fun
      toString(): String = StringTable.buildString(93,
      "GeneratedJsonAdapter(AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount)")

  override
      fun
      fromJson(reader: JsonReader): AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount {
    var nrdbQuery_:
        AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount.NrdbQuery? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null value raises unexpectedNull, so a reply like {"nrdbQuery": null} fails instead
          // of producing a CurrentAccount.
          nrdbQuery_ = nrdbQueryAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("nrdbQuery", "nrdbQuery", reader)
        }
      }
    }
    reader.endObject()
    // Example: for {"other": 1}, the unknown key is skipped and nrdbQuery_ stays null, so this
    // line throws missingProperty.
    return AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount(
        nrdbQuery = nrdbQuery_ ?: throw Util.missingProperty("nrdbQuery", "nrdbQuery", reader)
    )
  }

  override
      fun
      toJson(writer: JsonWriter,
      value_: AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has exactly one nrdbQuery key, so unknown keys skipped while reading are not
    // written back.
    writer.beginObject()
    writer.name("nrdbQuery")
    nrdbQueryAdapter.toJson(writer, value_.nrdbQuery)
    writer.endObject()
  }
}
