/*
 * Converts CurrentUser to and from JSON as an object whose one required field is currentAccount.
 * fromJson walks the object's keys and passes the currentAccount value to the CurrentAccount
 * adapter. It builds CurrentUser only after endObject, once it knows the field was seen.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIssueDetailIncidentsQuery_Response_Data_CurrentUserJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentAccount")

  private val currentAccountAdapter:
      JsonAdapter<AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount> =
      moshi.adapter(AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount::class.java,
      emptySet(), "currentAccount")

  override
      fun
      toString(): String = StringTable.buildString(78,
      "GeneratedJsonAdapter(AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser)")

  override
      fun
      fromJson(reader: JsonReader): AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser {
    var currentAccount_:
        AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount? = null
    // The reader must be at a JSON object here; any other token makes beginObject throw before a
    // field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If currentAccount appears more than once, each occurrence is parsed and the last one
          // is kept.
          currentAccount_ = currentAccountAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("currentAccount", "currentAccount", reader)
        }
      }
    }
    reader.endObject()
    return AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser(
        currentAccount = currentAccount_ ?: throw Util.missingProperty("currentAccount",
            "currentAccount", reader)
    )
  }

  override
      fun
      toJson(writer: JsonWriter,
      value_: AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser?) {
    // toJson refuses null, so writing a nullable CurrentUser needs this adapter wrapped with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentAccount")
    currentAccountAdapter.toJson(writer, value_.currentAccount)
    writer.endObject()
  }
}
