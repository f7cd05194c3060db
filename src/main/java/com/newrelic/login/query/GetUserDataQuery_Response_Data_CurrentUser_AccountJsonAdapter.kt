/*
 * Converts between JSON and an Account with four required keys: id, name, region and status. None
 * of them has a constructor default, so fromJson always calls the constructor directly and needs
 * no mask or reflection. Unknown keys are skipped. An explicit null for a known key throws at
 * once, and a key never seen throws after the object ends. The nested region object goes through a
 * Region adapter taken from Moshi. toJson writes the four keys in the same order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetUserDataQuery_Response_Data_CurrentUser_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetUserDataQuery.Response.Data.CurrentUser.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "region", "status")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by name and status.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val regionAdapter: JsonAdapter<GetUserDataQuery.Response.Data.CurrentUser.Account.Region>
      = moshi.adapter(GetUserDataQuery.Response.Data.CurrentUser.Account.Region::class.java,
      emptySet(), "region")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetUserDataQuery.Response.Data.CurrentUser.Account"})"

  override fun fromJson(reader: JsonReader): GetUserDataQuery.Response.Data.CurrentUser.Account {
    var id: Long? = null
    var name: String? = null
    var region: GetUserDataQuery.Response.Data.CurrentUser.Account.Region? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key repeats, the later value overwrites the earlier one.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          // region is a nested object, read in full by the Region adapter before the next key is
          // selected.
          region = regionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region",
              reader)
        }
        3 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // e.g. {"id":1,"name":"a","region":{"code":"x"}} reaches here with status still null and
    // throws missingProperty for status.
    return GetUserDataQuery.Response.Data.CurrentUser.Account(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        region = region ?: throw Util.missingProperty("region", "region", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GetUserDataQuery.Response.Data.CurrentUser.Account?) {
    // Null is rejected rather than written as JSON null; nullSafe() is needed for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("region")
    regionAdapter.toJson(writer, value_.region)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
