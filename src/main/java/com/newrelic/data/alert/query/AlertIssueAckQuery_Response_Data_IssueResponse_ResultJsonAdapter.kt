/*
 * Converts the result object of the issue-acknowledge query between JSON and its Kotlin class
 * using Moshi's streaming reader and writer. fromJson matches each key against a fixed option
 * list, decodes values with a shared String or Int adapter, and skips unknown keys. It builds the
 * result only after the object closes, so all four fields must appear and be non-null. toJson
 * writes the same four fields in a fixed order and rejects a null value.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AlertIssueAckQuery_Response_Data_IssueResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueAckQuery.Response.Data.IssueResponse.Result>() {
  /**
   * The position of each name here is what selectName returns, and it must match the when branches
   * in fromJson: "__typename" is 0 and "issueId" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "accountId",
      "action", "issueId")

  /**
   * One String adapter is shared by __typename, action and issueId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__typename")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "accountId")

  public override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(AlertIssueAckQuery.Response.Data.IssueResponse.Result)") }

  public override fun fromJson(reader: JsonReader): AlertIssueAckQuery.Response.Data.IssueResponse.Result {
    // Locals start as null, so after the loop a null means the key never appeared in the object.
    var __typename: String? = null
    var accountId: Int? = null
    var action: String? = null
    var issueId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here with unexpectedNull, which is a
        // different error from the missing-key check below.
        0 -> __typename = stringAdapter.fromJson(reader) ?: throw unexpectedNull("__typename",
            "__typename", reader)
        1 -> accountId = intAdapter.fromJson(reader) ?: throw unexpectedNull("accountId",
            "accountId", reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action",
            reader)
        3 -> issueId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("issueId", "issueId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader sits on the next key or the
          // end of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any absent key throws here, checked in field order; for example, an object holding only
    // "__typename" and "action" fails on accountId first.
    return AlertIssueAckQuery.Response.Data.IssueResponse.Result(
        __typename = __typename ?: throw missingProperty("__typename", "__typename", reader),
        accountId = accountId ?: throw missingProperty("accountId", "accountId", reader),
        action = action ?: throw missingProperty("action", "action", reader),
        issueId = issueId ?: throw missingProperty("issueId", "issueId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AlertIssueAckQuery.Response.Data.IssueResponse.Result?) {
    // Nullable callers must wrap this adapter with nullSafe(); it never writes a JSON null itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this order, whatever order they had when read.
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.__typename)
    writer.name("accountId")
    intAdapter.toJson(writer, value_.accountId)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("issueId")
    stringAdapter.toJson(writer, value_.issueId)
    writer.endObject()
  }
}
