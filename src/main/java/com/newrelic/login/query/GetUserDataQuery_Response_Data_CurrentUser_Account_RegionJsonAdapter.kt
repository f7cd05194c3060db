/*
 * Converts between a JSON object and a Region that has one required string key, code. fromJson
 * skips any other key and throws if code is null or absent. toJson writes only code.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public
class GetUserDataQuery_Response_Data_CurrentUser_Account_RegionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetUserDataQuery.Response.Data.CurrentUser.Account.Region>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override
      fun toString(): String = "GeneratedJsonAdapter(${"GetUserDataQuery.Response.Data.CurrentUser.Account.Region"})"

  override
      fun fromJson(reader: JsonReader): GetUserDataQuery.Response.Data.CurrentUser.Account.Region {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null code fails here; a missing code fails after endObject.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their values, so extra server fields do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // e.g. {"code":"x","other":1} yields Region(code = "x") after the other key is skipped.
    return GetUserDataQuery.Response.Data.CurrentUser.Account.Region(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GetUserDataQuery.Response.Data.CurrentUser.Account.Region?) {
    // Null is rejected rather than written as JSON null; callers need nullSafe() for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
