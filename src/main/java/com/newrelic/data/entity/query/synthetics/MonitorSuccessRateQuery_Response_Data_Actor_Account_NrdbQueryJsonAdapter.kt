/*
 * Moshi adapter for the NrdbQuery object, which holds the query rows under "results". The rows are
 * read as a list of string-keyed maps through an adapter built from parameterized List and Map
 * types. NrdbQuery is always built directly; with no mask, a missing key simply leaves results
 * null.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "DEPRECATION", "KotlinRedundantDiagnosticSuppress")
public class MonitorSuccessRateQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Because the element type is Any, map values come back as Moshi's untyped forms: maps, lists,
   * strings, Doubles, booleans or null.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String,
      Any?>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "results")

  override fun toString(): String = StringTable.lookup(83, "GeneratedJsonAdapter(MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery)")

  public override fun fromJson(reader: JsonReader):
      MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery {
    var results: List<Map<String, Any?>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later "results" key replaces an earlier one; JSON null also yields null here.
        0 -> results = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The cast only changes the static type to match the constructor; it does not examine any list
    // elements or map values.
    return MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery(
        results = results as List<Map<String, Any>>?
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // The list is written back through the same nested adapter that read it.
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
