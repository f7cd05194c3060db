/*
 * Moshi adapter for the mutation variables, in which both properties are required. fromJson throws
 * unexpectedNull as soon as an explicit null is read and throws missingProperty after the object
 * closes if a key never appeared. toJson writes accountIds, then query. The list adapter is
 * requested for a parameterized List of boxed Long.
 */
package com.newrelic.data.query.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NrqlRecordHistoryQuery_NrqlRecordHistoryQueryVariablesJsonAdapter(moshi: Moshi) :
    JsonAdapter<NrqlRecordHistoryQuery.NrqlRecordHistoryQueryVariables>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "accountIds",
      "query"
  )

  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
      "accountIds"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  public override fun fromJson(reader: JsonReader):
      NrqlRecordHistoryQuery.NrqlRecordHistoryQueryVariables {
    var accountIds: List<Long>? = null
    var query: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"accountIds":null} throws here, while {"query":"x"} gets through the loop but
        // fails at construction because accountIds was never set.
        0 -> accountIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountIds",
            "accountIds", reader)
        1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unknown keys were skipped and a repeated key kept its last value, so only absence of either
    // required key can fail at this point.
    return NrqlRecordHistoryQuery.NrqlRecordHistoryQueryVariables(
        accountIds = accountIds ?: throw Util.missingProperty("accountIds", "accountIds", reader),
        query = query ?: throw Util.missingProperty("query", "query", reader),
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: NrqlRecordHistoryQuery.NrqlRecordHistoryQueryVariables?) {
    // Null roots are rejected; wrap this adapter with nullSafe to write a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountIds")
    listOfLongAdapter.toJson(writer, value_.accountIds)
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(NrqlRecordHistoryQuery.NrqlRecordHistoryQueryVariables)"
}
