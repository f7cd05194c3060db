/*
 * Converts an issue Result object between JSON and its Kotlin class, where all four keys
 * (__typename, accountId, action and issueId) are required and must be non-null. fromJson reads
 * the keys in any order into nullable locals. It rejects an explicit null at once, and an absent
 * key only after endObject, when the object is built. toJson writes the four keys back in a fixed
 * order, and one string adapter serves all three string fields.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationIssueAckQuery_Response_Data_IssueResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationIssueAckQuery.Response.Data.IssueResponse.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename",
      "accountId", "action", "issueId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "__typename")

  /**
   * accountId goes through Moshi's Int adapter, so a fractional value or one beyond the Int range
   * is rejected rather than truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "accountId")

  override fun fromJson(reader: JsonReader): NotificationIssueAckQuery.Response.Data.IssueResponse.Result {
    reader.beginObject()
    var __typename: String? = null
    var accountId: Int? = null
    var action: String? = null
    var issueId: String? = null
    while (reader.hasNext()) {
      // If a key appears twice, its last value wins, because each branch simply reassigns the
      // local.
      when (reader.selectName(options)) {
        0 -> __typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__typename",
            "__typename", reader)
        1 -> accountId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId",
            reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        3 -> issueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueId", "issueId",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in parameter order, so an object that lacks both accountId and
    // issueId reports accountId first.
    return NotificationIssueAckQuery.Response.Data.IssueResponse.Result(
        __typename = __typename ?: throw Util.missingProperty("__typename", "__typename", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        issueId = issueId ?: throw Util.missingProperty("issueId", "issueId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationIssueAckQuery.Response.Data.IssueResponse.Result?) {
    // Writing null is refused; a caller that must emit null wraps this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

  override fun toString(): String {
    return "GeneratedJsonAdapter(NotificationIssueAckQuery.Response.Data.IssueResponse.Result)"
  }
}
