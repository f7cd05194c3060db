/*
 * Converts between a JSON object and AlertIssueDetailQuery.Response.Data.Actor, whose only key is
 * "account". It delegates that nested object to the Account adapter fetched from Moshi once in the
 * constructor. Keys other than "account" are skipped, and a repeated "account" overwrites the
 * earlier value.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIssueDetailQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueDetailQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val accountAdapter: JsonAdapter<AlertIssueDetailQuery.Response.Data.Actor.Account> =
      moshi.adapter<AlertIssueDetailQuery.Response.Data.Actor.Account>(AlertIssueDetailQuery.Response.Data.Actor.Account::class.java,
      emptySet(), "account")

  public override fun fromJson(reader: JsonReader): AlertIssueDetailQuery.Response.Data.Actor {
    var account: AlertIssueDetailQuery.Response.Data.Actor.Account? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The when branches depend on positions in options, so adding or reordering names there
      // means renumbering the branches.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "account" raises unexpectedNull at once, so the null check at
          // construction only catches a missing key.
          account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account", "account",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIssueDetailQuery.Response.Data.Actor(
        account = account ?: throw Util.missingProperty("account", "account", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AlertIssueDetailQuery.Response.Data.Actor?) {
    // A null value is refused rather than written as JSON null; wrapping the adapter with
    // nullSafe() handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountAdapter.toJson(writer, value.account)
    writer.endObject()
  }

  /**
   * 21 for "GeneratedJsonAdapter(", plus 41 for the type name, plus 1 for ")" gives the capacity
   * 63.
   */
  public override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailQuery.Response.Data.Actor").append(')')
      }
}
