/*
 * Generated Moshi adapter for Data, the object that holds one optional result per mutation field.
 * selectName maps the three known keys to indices 0 to 2, and all three are read through a single
 * shared nullable adapter. Unknown keys are skipped, and keys that are absent or null leave their
 * fields null, so the read fails only on malformed IssueResponse contents.
 */
package com.newrelic.data.alert.query

import com.newrelic.data.alert.query.AlertIssueAckQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** GENERATED CODE DO NOT MODIFY. */
class AlertIssueAckQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response.Data>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aiIssuesAckIssue",
      "aiIssuesUnackIssue", "aiIssuesResolveIssue")

  /**
   * One adapter serves all three fields, because they share the IssueResponse type.
   */
  private val nullableIssueResponseAdapter: JsonAdapter<Response.Data.IssueResponse?> =
      moshi.adapter<Response.Data.IssueResponse?>(Response.Data.IssueResponse::class.java, emptySet(),
      "aiIssuesAckIssue")

  override fun fromJson(reader: JsonReader): Response.Data {
    var aiIssuesAckIssue: Response.Data.IssueResponse? = null
    var aiIssuesUnackIssue: Response.Data.IssueResponse? = null
    var aiIssuesResolveIssue: Response.Data.IssueResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is stored as null instead of failing, and a repeated key keeps the last
        // value read.
        0 -> aiIssuesAckIssue = nullableIssueResponseAdapter.fromJson(reader)
        1 -> aiIssuesUnackIssue = nullableIssueResponseAdapter.fromJson(reader)
        2 -> aiIssuesResolveIssue = nullableIssueResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared stay null, so a reply to an ack mutation yields only
    // aiIssuesAckIssue.
    return Response.Data(
        aiIssuesAckIssue = aiIssuesAckIssue,
        aiIssuesUnackIssue = aiIssuesUnackIssue,
        aiIssuesResolveIssue = aiIssuesResolveIssue
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three names are written, and the null ones go through the nullable adapter; whether null
    // entries appear in the output depends on the writer's serializeNulls setting.
    writer.name("aiIssuesAckIssue")
    nullableIssueResponseAdapter.toJson(writer, value_.aiIssuesAckIssue)
    writer.name("aiIssuesUnackIssue")
    nullableIssueResponseAdapter.toJson(writer, value_.aiIssuesUnackIssue)
    writer.name("aiIssuesResolveIssue")
    nullableIssueResponseAdapter.toJson(writer, value_.aiIssuesResolveIssue)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("AlertIssueAckQuery.Response.Data").append(')')
  }
}
