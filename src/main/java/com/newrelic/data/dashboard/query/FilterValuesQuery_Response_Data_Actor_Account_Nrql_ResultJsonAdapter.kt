/*
 * Converts FilterValuesQuery's Nrql.Result to and from a JSON object with one "uniqueValues"
 * array. fromJson matches each key against a one-entry options table and sends the value to a list
 * adapter taken from the Moshi instance. The result is built only after the whole object has been
 * read. toJson writes the same single key through that list adapter.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FilterValuesQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterValuesQuery.Response.Data.Actor.Account.Nrql.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueValues")

  private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Any::class.java), emptySet(), "uniqueValues")

  public override fun fromJson(reader: JsonReader): FilterValuesQuery.Response.Data.Actor.Account.Nrql.Result {
    var uniqueValues: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, with the property named in the error. A repeated key
        // overwrites the earlier list.
        0 -> uniqueValues = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueValues", "uniqueValues", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appears, uniqueValues is still null at this point. So input such as {}
    // fails as a missing property instead of producing an empty list.
    return FilterValuesQuery.Response.Data.Actor.Account.Nrql.Result(
        uniqueValues = uniqueValues ?: throw Util.missingProperty("uniqueValues", "uniqueValues", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: FilterValuesQuery.Response.Data.Actor.Account.Nrql.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueValues")
    listOfAnyAdapter.toJson(writer, value_.uniqueValues)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(79) { append("GeneratedJsonAdapter(FilterValuesQuery.Response.Data.Actor.Account.Nrql.Result)") }
}
