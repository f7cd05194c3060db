/*
 * Converts the account object of a monitor failure list response between JSON and its Kotlin type,
 * using one required key, nrql. Reading and writing of the nrql value goes to the Nrql adapter
 * taken from Moshi, while this class checks that the key appears and is not null.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ArrayInDataClass", "LocalVariableName", "RedundantVisibilityModifier")
public class MonitorFailureListQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
        JsonAdapter<MonitorFailureListQuery.Response.Data.Actor.Account>() {
  /**
   * Index 0 from selectName means nrql, and -1 means an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nrqlAdapter:
      JsonAdapter<MonitorFailureListQuery.Response.Data.Actor.Account.Nrql> =
      moshi.adapter(MonitorFailureListQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(),
      "nrql")

  override fun fromJson(reader: JsonReader): MonitorFailureListQuery.Response.Data.Actor.Account {
    reader.beginObject()
    var _value_0: MonitorFailureListQuery.Response.Data.Actor.Account.Nrql? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nrql
          _value_0 = nrqlAdapter.fromJson(reader)
          // Account is built with a non-null nrql, so a null result from the nested adapter, such
          // as JSON null, fails here with the reader's path.
          if (_value_0 == null) {
            throw Util.unexpectedNull("nrql", "nrql", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key; if nrql
          // appears twice, the last value wins.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When nrql never appeared, _value_0 is still null and a missing-property error is thrown
    // instead of building an incomplete Account.
    return MonitorFailureListQuery.Response.Data.Actor.Account(
        nrql = _value_0 ?: throw Util.missingProperty("nrql", "nrql", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: MonitorFailureListQuery.Response.Data.Actor.Account?) {
    // Writing a null Account is refused here, not turned into JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.withCapacity(73,
      "GeneratedJsonAdapter(MonitorFailureListQuery.Response.Data.Actor.Account)")
}
