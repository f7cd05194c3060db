/*
 * Reads and writes the Data object of the ack reply, whose only field is the aiIssuesAckIssue
 * result, and hands that nested object to the IssueResponse adapter obtained from Moshi. Unlike
 * the outer Response adapter, it needs no presence mask or reflection. The constructor is always
 * called with the single local value, so a missing key simply leaves aiIssuesAckIssue null.
 */
package com.newrelic.data.alert.query

import com.newrelic.data.alert.query.NotificationIssueAckQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
  "DEPRECATION", 
  "UNCHECKED_CAST", 
  "LocalVariableName", 
  "REDUNDANT_PROJECTION", 
  "RemoveExplicitTypeArguments", 
  "unused"
)
public class
NotificationIssueAckQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aiIssuesAckIssue")

  private val nullableIssueResponseAdapter: JsonAdapter<Response.Data.IssueResponse?> =
      moshi.adapter<Response.Data.IssueResponse?>(Response.Data.IssueResponse::class.java,
      emptySet(), "aiIssuesAckIssue")

  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("NotificationIssueAckQuery.Response.Data").append(')')
  }

  // If aiIssuesAckIssue appears more than once, the last value wins. Unknown keys are skipped
  // together with their values, so extra fields in the reply do not break parsing.
  public override fun fromJson(reader: JsonReader): Response.Data {
    var aiIssuesAckIssue: Response.Data.IssueResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // aiIssuesAckIssue
          aiIssuesAckIssue = nullableIssueResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Called by name with the local variable, which is still null when the key was absent or held
    // JSON null.
    return Response.Data(
        aiIssuesAckIssue = aiIssuesAckIssue
    )
  }

  // Writes the single key through the nested adapter. A null Data itself is rejected, so it must
  // be wrapped with nullSafe.
  public override fun toJson(writer: JsonWriter, value_: Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aiIssuesAckIssue")
    nullableIssueResponseAdapter.toJson(writer, value_.aiIssuesAckIssue)
    writer.endObject()
  }
}
