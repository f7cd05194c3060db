/*
 * Reads and writes NrdbQuery, the object under the nrql key, whose results value is a JSON array
 * turned into List<ExternalServicesPill> by a Moshi list adapter. Because results declares no
 * default, fromJson needs no mask or reflective constructor. It passes whatever it read, or null
 * when the key is absent, straight to the constructor.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery
import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ApmExternalServicesPillListQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<NrdbQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Asking for the parameterized List type makes Moshi combine its collection adapter with the
   * ExternalServicesPill adapter, which is used for each element.
   */
  private val nullableListOfExternalServicesPillAdapter:
      JsonAdapter<List<com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ExternalServicesPill::class.java), emptySet(), "results")

  public override fun fromJson(reader: JsonReader): NrdbQuery {
    var result0: List<ExternalServicesPill>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and a missing key both leave results as null, and a repeated key
        // keeps only the last array read.
        0 -> result0 = nullableListOfExternalServicesPillAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NrdbQuery(
      results = result0
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NrdbQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfExternalServicesPillAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = buildString(92) { append("GeneratedJsonAdapter(ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery)") }
}
