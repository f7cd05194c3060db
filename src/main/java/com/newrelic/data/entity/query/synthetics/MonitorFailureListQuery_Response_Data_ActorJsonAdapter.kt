/*
 * Converts the actor object of a monitor failure list response between JSON and its Kotlin type,
 * using exactly one key, account, which must be present. The account value itself goes through the
 * Account adapter obtained from Moshi, so this class handles only the braces, the key matching and
 * the check that the key was present and not null.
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
public class MonitorFailureListQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
        JsonAdapter<MonitorFailureListQuery.Response.Data.Actor>() {
  /**
   * selectName matches against this list, so index 0 means account and -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val accountAdapter: JsonAdapter<MonitorFailureListQuery.Response.Data.Actor.Account> =
      moshi.adapter(MonitorFailureListQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  override fun fromJson(reader: JsonReader): MonitorFailureListQuery.Response.Data.Actor {
    reader.beginObject()
    var _value_0: MonitorFailureListQuery.Response.Data.Actor.Account? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // account
          _value_0 = accountAdapter.fromJson(reader)
          // A null from the nested adapter, for example an explicit JSON null, is rejected here
          // with the JSON path, because Actor is built with a non-null account.
          if (_value_0 == null) {
            throw Util.unexpectedNull("account", "account", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values so the loop can go on; a repeated
          // account key overwrites the earlier value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no account key, such as {}, fails here with a missing-property error.
    return MonitorFailureListQuery.Response.Data.Actor(
        account = _value_0 ?: throw Util.missingProperty("account", "account", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MonitorFailureListQuery.Response.Data.Actor?) {
    // A null actor cannot be written directly; callers needing that must use the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.withCapacity(65,
      "GeneratedJsonAdapter(MonitorFailureListQuery.Response.Data.Actor)")
}
