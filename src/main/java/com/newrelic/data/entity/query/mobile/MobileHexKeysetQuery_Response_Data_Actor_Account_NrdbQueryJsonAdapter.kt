/*
 * Converts between JSON objects and NrdbQuery values, handling only a "results" array of
 * KeySetResult. No mask or reflective constructor is used. A missing "results" key simply leaves
 * results null, and other keys are skipped. toJson rejects a null NrdbQuery and writes "results"
 * through the list adapter.
 */
package com.newrelic.data.entity.query.mobile

import com.newrelic.core.quabedor.response.KeySetResult
import com.newrelic.data.entity.query.mobile.`MobileHexKeysetQuery$Response`.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobileHexKeysetQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<NrdbQuery>() {

  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * newParameterizedType builds the List<KeySetResult> type, so Moshi supplies an adapter for the
   * list whose elements are KeySetResult.
   */
  private val nullableListOfKeySetResultAdapter: JsonAdapter<List<KeySetResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeySetResult::class.java), emptySet(),
          "results")

  override fun toString(): String = buildString(80) {
    append("GeneratedJsonAdapter(").append("MobileHexKeysetQuery.Response.Data.Actor.Account.NrdbQuery").append(')')
  }

  override fun fromJson(reader: JsonReader): NrdbQuery {
    var _results: List<KeySetResult>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Duplicate "results" keys overwrite earlier ones, and a JSON null leaves _results null.
          _results = nullableListOfKeySetResultAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent and null "results" both end here as results = null.
    return NrdbQuery(
        results = _results,
        )
  }

  override fun toJson(writer: JsonWriter, value_: NrdbQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("results")
    nullableListOfKeySetResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
