/*
 * Converts the actor object of an events-query response between JSON and
 * GetInfraEventsQuery.Response.Data.Actor. It handles a single key, "account", and hands that
 * key's value to the account adapter that Moshi supplies in the constructor. Reading consumes one
 * whole JSON object, and writing emits an object with just that key.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class GetInfraEventsQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraEventsQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<GetInfraEventsQuery.Response.Data.Actor.Account?>

  init {
    val types = emptySet<Annotation>()
    nullableAccountAdapter = moshi.adapter<GetInfraEventsQuery.Response.Data.Actor.Account?>(GetInfraEventsQuery.Response.Data.Actor.Account::class.java, types, "account")
    
  }

  override fun fromJson(reader: JsonReader): GetInfraEventsQuery.Response.Data.Actor {
    @Suppress("NAME_SHADOWING")
    val reader = reader
    // The reader must be positioned at a JSON object, or beginObject throws; if no "account" key
    // appears, the built Actor has a null account.
    reader.beginObject()
    var account: GetInfraEventsQuery.Response.Data.Actor.Account? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> account = nullableAccountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array, so the next selectName starts at a
          // key rather than inside the unknown value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetInfraEventsQuery.Response.Data.Actor(
        account = account
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetInfraEventsQuery.Response.Data.Actor?) {
    @Suppress("NAME_SHADOWING")
    val value_ = value_ ?:
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * The capacity 61 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 39 for the
   * type name and 1 for ')'.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GetInfraEventsQuery.Response.Data.Actor").append(')') }
}
