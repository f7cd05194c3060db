/*
 * Converts the nrql object between JSON and GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.
 * Its single key, "results", holds an array, which goes to a list adapter built once in the
 * constructor; that adapter in turn uses Moshi's adapter for Result on each element.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class GetInfraEventsQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraEventsQuery.Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfNullableResultAdapter: JsonAdapter<List<GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result>?>

  init {
    val types = emptySet<Annotation>()
    // Types.newParameterizedType builds List<Result> at run time, because List::class.java alone
    // is a raw List and Moshi would not decode the elements as Result.
    nullableListOfNullableResultAdapter = moshi.adapter<List<GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result>?>(Types.newParameterizedType(List::class.java, GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result::class.java), types, "results")
    
  }

  override fun fromJson(reader: JsonReader): GetInfraEventsQuery.Response.Data.Actor.Account.Nrql {
    @Suppress("NAME_SHADOWING")
    val reader = reader
    reader.beginObject()
    var results: List<GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and a missing "results" key both leave results null, so callers
        // cannot tell the two cases apart.
        0 -> results = nullableListOfNullableResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetInfraEventsQuery.Response.Data.Actor.Account.Nrql(
        results = results
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetInfraEventsQuery.Response.Data.Actor.Account.Nrql?) {
    @Suppress("NAME_SHADOWING")
    val value_ = value_ ?:
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 74 = 21 for the prefix + 52 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("GetInfraEventsQuery.Response.Data.Actor.Account.Nrql").append(')') }
}
