/*
 * Generated Moshi adapter for one mutation's payload, which holds __typename, error and result.
 * Reading matches the three names by index, skips any others, and requires __typename and result
 * to be present and non-null. error may hold any JSON value. Writing always emits all three names
 * in a fixed order.
 */
package com.newrelic.data.alert.query

import com.newrelic.data.alert.query.AlertIssueAckQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** GENERATED CODE DO NOT MODIFY. */
class AlertIssueAckQuery_Response_Data_IssueResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response.Data.IssueResponse>() {
  /**
   * Indices 0, 1 and 2 correspond to __typename, error and result in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "error", "result")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "__typename")

  /**
   * Since error is typed as Any, Moshi decodes it into plain values such as maps, lists, strings,
   * doubles or booleans, and null stays null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "error")

  private val resultAdapter: JsonAdapter<Response.Data.IssueResponse.Result> =
      moshi.adapter<Response.Data.IssueResponse.Result>(Response.Data.IssueResponse.Result::class.java,
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): Response.Data.IssueResponse {
    var __typename: String? = null
    var error: Any? = null
    var result: Response.Data.IssueResponse.Result? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null __typename throws unexpectedNull, while an absent key is caught later
        // as a missing property.
        0 -> __typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__typename",
            "__typename", reader)
        // error is the only field here allowed to be null or absent.
        1 -> error = nullableAnyAdapter.fromJson(reader)
        2 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // __typename and result are checked only after the object ends, so a reply missing either key
    // fails with missingProperty.
    return Response.Data.IssueResponse(
        __typename = __typename ?: throw Util.missingProperty("__typename", "__typename", reader),
        error = error,
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  /**
   * A null value_ is rejected outright; nullSafe is needed to write an IssueResponse that may be
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: Response.Data.IssueResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.__typename)
    writer.name("error")
    nullableAnyAdapter.toJson(writer, value_.error)
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
    append("GeneratedJsonAdapter(").append("AlertIssueAckQuery.Response.Data.IssueResponse").append(')')
  }
}
