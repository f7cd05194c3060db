/*
 * Converts a single Result object, whose uniqueValues list is mandatory, to and from JSON.
 * Elements are read as untyped values, so the list holds whatever JSON values arrive. Other keys
 * are skipped, and toJson writes only uniqueValues.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DashboardFilterValuesQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql.Result>() {

  private val options: JsonReader.Options = JsonReader.Options.of("uniqueValues")

  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, Any::class.java),
          emptySet(), "uniqueValues")

  public override fun fromJson(reader: JsonReader):
      DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql.Result {
    var uniqueValues_: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected at once with an error naming the property.
        0 -> uniqueValues_ = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueValues"
            , "uniqueValues", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql.Result(
        uniqueValues = uniqueValues_ ?: throw Util.missingProperty("uniqueValues", "uniqueValues", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueValues")
    listOfAnyAdapter.toJson(writer, value_.uniqueValues)
    writer.endObject()
  }

  public override fun toString(): String = buildString(88) {
    append("GeneratedJsonAdapter(DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql.Result)")
  }
}
