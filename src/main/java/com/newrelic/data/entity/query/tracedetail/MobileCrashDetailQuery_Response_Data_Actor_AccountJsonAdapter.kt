/*
 * Reads and writes Account JSON objects through Moshi, handling only the "nrql" key and passing
 * its value to the Nrql adapter looked up from the same Moshi instance. fromJson accepts fields in
 * any order and skips unknown ones. toJson writes the nrql key for every non-null Account.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileCrashDetailQuery.Response.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileCrashDetailQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter: JsonAdapter<Account.Nrql?> = moshi.adapter(Account.Nrql::class.java,
      emptySet(), "nrql")

  public override fun fromJson(reader: JsonReader): Account {
    var nrql: Account.Nrql? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing nrql key leaves nrql null, and if the key repeats, the last value read wins.
        0 -> nrql = nullableNrqlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Account(
        nrql = nrql
    )
  }

  public override fun toJson(writer: JsonWriter, value: Account?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value.nrql)
    writer.endObject()
  }

  /**
   * Capacity 72 is the exact final length: 21 characters for the prefix, 50 for the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("MobileCrashDetailQuery.Response.Data.Actor.Account").append(')') }
}
