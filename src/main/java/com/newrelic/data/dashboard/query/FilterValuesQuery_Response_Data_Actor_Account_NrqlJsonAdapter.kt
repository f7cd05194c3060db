/*
 * Converts the nrql level, whose results list is required and non-null. Unlike the levels above,
 * it needs no bit mask or defaults constructor: the constructor is called directly once the list
 * has been read. Missing or null results end parsing with an exception instead of producing an
 * object.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName")
public class FilterValuesQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterValuesQuery.Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Adapter for the parameterized List type as a whole; how each Result is decoded depends on the
   * element adapter Moshi resolves.
   */
  private val
      listOfResultAdapter: JsonAdapter<List<FilterValuesQuery.Response.Data.Actor.Account.Nrql.Result>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FilterValuesQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(),
      "results")

  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("FilterValuesQuery.Response.Data.Actor.Account.Nrql")
      .append(')') }

  public override fun fromJson(reader: JsonReader):
      FilterValuesQuery.Response.Data.Actor.Account.Nrql {
    var results: List<FilterValuesQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for results throws immediately through unexpectedNull, which names the
        // property, the JSON name and the reader's position.
        0 -> results = listOfResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If results never appeared, missingProperty throws here, so {} cannot produce a Nrql.
    return FilterValuesQuery.Response.Data.Actor.Account.Nrql(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: FilterValuesQuery.Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // results is non-null, so the list adapter always writes a JSON array here.
    listOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
