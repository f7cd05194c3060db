/*
 * Converts the nrql object of a monitor failure list response between JSON and its Kotlin type,
 * where the only required key, results, holds an array of result entries. The array is handled by
 * a List adapter from Moshi, built for List of Result, which in turn uses the Result adapter for
 * each element. This class checks that results is present and not null.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ArrayInDataClass", "LocalVariableName", "RedundantVisibilityModifier")
public class MonitorFailureListQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
        JsonAdapter<MonitorFailureListQuery.Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType describes List<Result>, so Moshi supplies a list adapter that reads
   * a JSON array element by element through the Result adapter.
   */
  private val listOfResultAdapter:
      JsonAdapter<List<MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(),
      "results")

  override fun fromJson(reader: JsonReader):
      MonitorFailureListQuery.Response.Data.Actor.Account.Nrql {
    reader.beginObject()
    var _value_0: List<MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // results
          _value_0 = listOfResultAdapter.fromJson(reader)
          // An explicit JSON null for results is refused here, while an empty array is accepted
          // and gives an empty list.
          if (_value_0 == null) {
            throw Util.unexpectedNull("results", "results", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than results is skipped with its whole value, nested arrays or objects
          // included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing results key throws a missing-property error, so every Nrql read here has a list.
    return MonitorFailureListQuery.Response.Data.Actor.Account.Nrql(
        results = _value_0 ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: MonitorFailureListQuery.Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // The list is written through the same List adapter, so each element is serialized by the
    // Result adapter in list order.
    listOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.withCapacity(78,
      "GeneratedJsonAdapter(MonitorFailureListQuery.Response.Data.Actor.Account.Nrql)")
}
