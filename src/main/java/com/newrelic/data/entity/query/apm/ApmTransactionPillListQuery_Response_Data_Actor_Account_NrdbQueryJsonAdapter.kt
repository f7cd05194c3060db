/*
 * Converts the NrdbQuery object, which holds a list of transaction pills and a total result, to
 * and from JSON with Moshi. The constructor asks Moshi for an adapter for the parameterized
 * List<ApmTransactionPill> type and one for TotalResult, and fromJson and toJson hand each key's
 * value to the matching adapter. Unlike the sibling adapters, it keeps no bit mask or cached
 * constructor. The primary constructor is always called, so a key absent from the input becomes
 * null rather than any declared default.
 */
package com.newrelic.data.entity.query.apm

import StringLookup.StringTable
import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response.Data.Actor.Account
import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ApmTransactionPillListQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery>() {
  /**
   * selectName returns 0 for "results" and 1 for "totalResult"; the branches in fromJson follow
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "totalResult")


  private val nullableListOfApmTransactionPillAdapter:
      JsonAdapter<List<ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery.ApmTransactionPill>?>

  private val nullableTotalResultAdapter: JsonAdapter<ApmTransactionPillListQuery.Response.Data.Actor.Account.TotalResult?>

  init {

    // The List<ApmTransactionPill> type is built at runtime so Moshi can find the element adapter;
    // a raw List class would lose the element type.
    val type = Types.newParameterizedType(List::class.java, NrdbQuery.ApmTransactionPill::class.java)
    nullableListOfApmTransactionPillAdapter = moshi.adapter(type, emptySet(),
        "results")

    nullableTotalResultAdapter = moshi.adapter(Account.TotalResult::class.java, emptySet(),
        "totalResult")

  }

  override fun toString(): String = StringTable.buildString(87,
      "GeneratedJsonAdapter(ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery)")

  override fun fromJson(reader: JsonReader): NrdbQuery {
    var results: List<NrdbQuery.ApmTransactionPill>? = null
    var totalResult: Account.TotalResult? = null
    reader.beginObject()
    // Unknown keys are skipped together with their whole value, so extra fields do not fail the
    // parse; if a key is repeated, its last value is kept.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> results = nullableListOfApmTransactionPillAdapter.fromJson(reader)
        1 -> totalResult = nullableTotalResultAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    return NrdbQuery(
        results = results,
        totalResult = totalResult
    )
  }

  override fun toJson(writer: JsonWriter, value_: NrdbQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always named; whether a null value then appears in the output depends on the
    // writer's own null handling.
    writer.name("results")
    nullableListOfApmTransactionPillAdapter.toJson(writer, value_.results)
    writer.name("totalResult")
    nullableTotalResultAdapter.toJson(writer, value_.totalResult)
    writer.endObject()
  }
}
