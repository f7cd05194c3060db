/*
 * Reads and writes the NrOnly extension object, which has no fields: fromJson requires a JSON
 * object, skips every key and value inside it and returns an empty NrOnly, while toJson always
 * writes {}.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetInfraFilteredEntitiesGraphQuery_Response_Error_Extensions_NrOnlyJsonAdapter(moshi: Moshi)
    : JsonAdapter<Response.Error.Extensions.NrOnly>() {
  /**
   * With no names listed, selectName returns -1 for every key, so the loop only ever takes the
   * skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesGraphQuery.Response.Error.Extensions.NrOnly").append(')') }

  override fun fromJson(reader: JsonReader): Response.Error.Extensions.NrOnly {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Response.Error.Extensions.NrOnly(
    )
  }

  override fun toJson(writer: JsonWriter, value: Response.Error.Extensions.NrOnly?) {
    // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
    // handles null.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.endObject()
  }
}
