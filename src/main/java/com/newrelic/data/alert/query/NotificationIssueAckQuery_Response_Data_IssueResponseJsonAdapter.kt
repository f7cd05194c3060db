/*
 * Converts one IssueResponse object between JSON and its Kotlin class. fromJson gathers the keys
 * __typename, error and result in any order into locals and skips unknown keys. It builds the
 * object only after the closing brace, so a missing __typename fails there. toJson writes the
 * three keys back in a fixed order, and nested result objects go to the Result adapter taken from
 * the same Moshi instance.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationIssueAckQuery_Response_Data_IssueResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationIssueAckQuery.Response.Data.IssueResponse>() {
  /**
   * The key order here fixes the indices that selectName returns in fromJson: 0 for __typename, 1
   * for error and 2 for result.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename",
      "error", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "__typename")

  /**
   * This adapter is looked up for Any, so error keeps whatever JSON shape arrives, such as a map,
   * list, string or number.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
      emptySet(), "error")

  private val nullableResultAdapter: JsonAdapter<NotificationIssueAckQuery.Response.Data.IssueResponse.Result?> =
      moshi.adapter<NotificationIssueAckQuery.Response.Data.IssueResponse.Result?>(NotificationIssueAckQuery.Response.Data.IssueResponse.Result::class.java,
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): NotificationIssueAckQuery.Response.Data.IssueResponse {
    reader.beginObject()
    var __typename: String? = null
    var error: Any? = null
    var result: NotificationIssueAckQuery.Response.Data.IssueResponse.Result? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A __typename that is present but null fails right away; an absent one is caught later,
        // when the object is constructed.
        0 -> __typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__typename",
            "__typename", reader)
        1 -> error = nullableAnyAdapter.fromJson(reader)
        2 -> result = nullableResultAdapter.fromJson(reader)
        -1 -> {
          // An unknown key has both its name and its value consumed, so the loop stays aligned on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationIssueAckQuery.Response.Data.IssueResponse(
        __typename = __typename ?: throw Util.missingProperty("__typename", "__typename", reader),
        error = error,
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationIssueAckQuery.Response.Data.IssueResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.__typename)
    writer.name("error")
    nullableAnyAdapter.toJson(writer, value_.error)
    writer.name("result")
    nullableResultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(NotificationIssueAckQuery.Response.Data.IssueResponse)"
  }
}
