/*
 * Converts the account object of an alert incident query response between JSON and its Kotlin
 * class using Moshi. The constructor builds one delegate adapter per field from the given Moshi
 * instance. fromJson matches each key against a fixed options table, passes the value to that
 * field's delegate, and builds the account once the object closes. toJson writes both keys in a
 * fixed order, each through the same delegate.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AlertIncidentDetailQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertIncidentDetailQuery.Response.Data.Actor.Account>() {
  /**
   * The index of each name here is what selectName returns: "id" gives 0 and "nrql" gives 1,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nrql")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableNrqlAdapter: JsonAdapter<AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql?>
      = moshi.adapter(AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql::class.java,
      emptySet(), "nrql")

  public override fun fromJson(reader: JsonReader):
      AlertIncidentDetailQuery.Response.Data.Actor.Account {
    // Keys absent from the input leave their field null, and a key seen twice keeps its last
    // value.
    var id_: Int? = null
    var nrql_: AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id_ = nullableIntAdapter.fromJson(reader)
        1 -> nrql_ = nullableNrqlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects and arrays, so unknown
          // keys do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIncidentDetailQuery.Response.Data.Actor.Account(
        id = id_,
        nrql = nrql_
    )
  }

  public override fun toJson(writer: JsonWriter,
      `value_`: AlertIncidentDetailQuery.Response.Data.Actor.Account?): Unit {
    if (value_ == null) {
      // A null account is rejected rather than written as JSON null, so callers must wrap this
      // adapter with nullSafe() for that case.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(AlertIncidentDetailQuery.Response.Data.Actor.Account)"
}
