/*
 * Converts the NrdbQuery level between JSON and its Kotlin class, mapping the "results" key to a
 * list of Check values. It uses a list adapter built with Types.newParameterizedType, so each
 * element goes through whatever Check adapter Moshi resolves. This level keeps no mask and no
 * cached constructor; it always calls the primary constructor, so a missing "results" key yields
 * null rather than any declared default.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MonitorRecentChecksQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfCheckAdapter:
      JsonAdapter<List<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check::class.java),
      emptySet(), "results")

  /**
   * 84 = 21 prefix characters + 62 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery").append(')')
  }

  public override fun fromJson(reader: JsonReader):
      MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery {
    var results: List<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "results" appears twice, the later list overwrites the earlier one.
        0 -> results = nullableListOfCheckAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unknown key and skipValue consumes its
          // whole value, nested arrays and objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery(
        results = results
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfCheckAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
