/*
 * Converts the account object between JSON and GetInfraEventsQuery.Response.Data.Actor.Account.
 * Its only key, "nrql", is read and written through a Moshi-supplied adapter for the Nrql type,
 * which is the next level down the same response tree.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class GetInfraEventsQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraEventsQuery.Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter: JsonAdapter<GetInfraEventsQuery.Response.Data.Actor.Account.Nrql?>

  init {
    val types = emptySet<Annotation>()
    nullableNrqlAdapter = moshi.adapter<GetInfraEventsQuery.Response.Data.Actor.Account.Nrql?>(GetInfraEventsQuery.Response.Data.Actor.Account.Nrql::class.java, types, "nrql")
    
  }

  override fun fromJson(reader: JsonReader): GetInfraEventsQuery.Response.Data.Actor.Account {
    @Suppress("NAME_SHADOWING")
    val reader = reader
    // The reader must be at a JSON object; if the "nrql" key is missing, the Account has a null
    // nrql.
    reader.beginObject()
    var nrql: GetInfraEventsQuery.Response.Data.Actor.Account.Nrql? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "nrql" appears more than once, the last value wins, because each match overwrites the
        // variable.
        0 -> nrql = nullableNrqlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetInfraEventsQuery.Response.Data.Actor.Account(
        nrql = nrql
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetInfraEventsQuery.Response.Data.Actor.Account?) {
    @Suppress("NAME_SHADOWING")
    val value_ = value_ ?:
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  /**
   * 69 = 21 for the prefix + 47 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("GetInfraEventsQuery.Response.Data.Actor.Account").append(')') }
}
