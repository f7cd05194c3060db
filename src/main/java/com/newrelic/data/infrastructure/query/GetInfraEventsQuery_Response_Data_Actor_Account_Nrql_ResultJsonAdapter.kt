/*
 * Converts one NRQL result row between JSON and the Result type, mapping four keys onto four
 * nullable properties. One string adapter serves three of them and a Long adapter handles the
 * timestamp. Reading matches keys by their index in options, and writing emits them in the same
 * order under the same names.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class GetInfraEventsQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result>() {
  /**
   * Each name's position is the index that the when below switches on, so reordering these names
   * would send values to the wrong variables. "event.message" is a single key that contains a dot,
   * not a nested path.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event.message", "timestamp",
      "summary", "entityKey")

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableLongAdapter: JsonAdapter<Long?>

  init {
    val types = emptySet<Annotation>()
    nullableStringAdapter = moshi.adapter<String?>(String::class.java, types, "eventMessage")
    // javaObjectType asks for the boxed java.lang.Long, whose Moshi adapter accepts null; the
    // adapter for the primitive long would reject it.
    nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, types, "timestamp")
    
  }

  override fun fromJson(reader: JsonReader): GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result {
    @Suppress("NAME_SHADOWING")
    val reader = reader
    reader.beginObject()
    // Any key absent from the input leaves its variable null in the built Result.
    var eventMessage: String? = null
    var timestamp: Long? = null
    var summary: String? = null
    var entityKey: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventMessage = nullableStringAdapter.fromJson(reader)
        // The timestamp must be a whole number within Long range; a fractional or oversized number
        // makes the read fail.
        1 -> timestamp = nullableLongAdapter.fromJson(reader)
        2 -> summary = nullableStringAdapter.fromJson(reader)
        3 -> entityKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result(
        eventMessage = eventMessage,
        timestamp = timestamp,
        summary = summary,
        entityKey = entityKey
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result?) {
    @Suppress("NAME_SHADOWING")
    val value_ = value_ ?:
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    // The written key must match "event.message" in options so that the output reads back into
    // eventMessage.
    writer.name("event.message")
    nullableStringAdapter.toJson(writer, value_.eventMessage)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.name("summary")
    nullableStringAdapter.toJson(writer, value_.summary)
    writer.name("entityKey")
    nullableStringAdapter.toJson(writer, value_.entityKey)
    writer.endObject()
  }

  /**
   * 81 = 21 for the prefix + 59 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("GetInfraEventsQuery.Response.Data.Actor.Account.Nrql.Result").append(')') }
}
