/*
 * Reads and writes NrdbQuery as an object with a "results" key holding a list of EntityTrace,
 * built by a list adapter made from a parameterized List type. Unlike its neighbours, this adapter
 * keeps no mask and no cached constructor. It always calls the NrdbQuery constructor, passing
 * whatever results were read.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
   "DEPRECATION",
   "UNCHECKED_CAST",
   "KotlinRedundantDiagnosticSuppress",
)
public class EntityTracesListQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<NrdbQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * The parameterized type lets Moshi pick the element adapter for EntityTrace and produce
   * List<EntityTrace>.
   */
  private val nullableListOfEntityTraceAdapter:
      JsonAdapter<List<EntityTrace>?> = moshi.adapter<List<EntityTrace>?>(
      Types.newParameterizedType(List::class.java, EntityTrace::class.java),
      emptySet(), "results")

  override fun fromJson(reader: JsonReader): NrdbQuery {
    // Stays null when "results" is missing, and that null is passed on, so any default declared
    // for results in NrdbQuery is not used.
    var results: List<EntityTrace>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableListOfEntityTraceAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, nested ones included, are discarded so parsing
          // continues at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NrdbQuery(
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: NrdbQuery?) {
    // A null NrdbQuery cannot be written by this adapter itself; nullSafe() is needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfEntityTraceAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = StringTable.withCapacity(81, "GeneratedJsonAdapter(EntityTracesListQuery.Response.Data.Actor.Account.NrdbQuery)")
}
