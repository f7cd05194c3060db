/*
 * Reads and writes Response.Data. Only the "actor" key is used, and its value is delegated to the
 * Actor adapter obtained from Moshi. Other keys in the object are skipped, which keeps decoding
 * working when the reply carries fields that are not modelled.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class GetInfraEventsQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetInfraEventsQuery.Response.Data>() {
  /**
   * selectName returns index 0 for "actor" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<GetInfraEventsQuery.Response.Data.Actor?> =
      moshi.adapter(GetInfraEventsQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GetInfraEventsQuery.Response.Data {
    reader.beginObject()
    // actor stays null when the key is missing. When "actor" appears more than once, the last
    // value wins.
    var actor: GetInfraEventsQuery.Response.Data.Actor? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        0 -> actor = nullableActorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is skipped too, so the reader stays in step for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetInfraEventsQuery.Response.Data(
        actor = actor
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: GetInfraEventsQuery.Response.Data?) {
    if (value_ == null) {
      // Only a null Data is rejected. A null actor is still passed to nullableActorAdapter, so the
      // "actor" name is always written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * The capacity of 55 is only a starting size for the StringBuilder. A longer name still fits.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetInfraEventsQuery.Response.Data").append(')')
    }
}
