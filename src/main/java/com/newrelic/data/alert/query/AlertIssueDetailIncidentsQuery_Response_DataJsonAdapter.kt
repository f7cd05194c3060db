/*
 * Converts Response.Data to and from JSON as an object holding one required currentUser object. It
 * sits one level below the Response adapter. The nested value goes to the adapter Moshi resolves
 * for CurrentUser, which in turn reads currentAccount.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIssueDetailIncidentsQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailIncidentsQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentUser")

  /**
   * This adapter is resolved once, from the Moshi passed to the constructor, and both fromJson and
   * toJson reuse it.
   */
  private val currentUserAdapter: JsonAdapter<AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser>
      = moshi.adapter(AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser::class.java,
      emptySet(), "currentUser")

  override fun toString(): String = StringTable.buildString(66,
      "GeneratedJsonAdapter(AlertIssueDetailIncidentsQuery.Response.Data)")

  override
      fun
      fromJson(reader: JsonReader): AlertIssueDetailIncidentsQuery.Response.Data {
    var currentUser_: AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than currentUser is skipped along with its whole value, so extra fields in
      // the reply do not break parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          currentUser_ = currentUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentUser",
              "currentUser", reader)
        }
      }
    }
    reader.endObject()
    // A missing currentUser throws missingProperty here; an explicit null was already rejected
    // inside the loop.
    return AlertIssueDetailIncidentsQuery.Response.Data(
        currentUser = currentUser_ ?: throw Util.missingProperty("currentUser", "currentUser",
            reader)
    )
  }

  override
      fun
      toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentsQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentUser")
    currentUserAdapter.toJson(writer, value_.currentUser)
    writer.endObject()
  }
}
