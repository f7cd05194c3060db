/*
 * Converts JSON objects with one optional "account" key to and from Actor values, passing the
 * nested value to the Account adapter that Moshi supplies. fromJson accepts the key in any
 * position, skips unknown names and tracks in a bit mask whether "account" appeared. When it did
 * not appear, a cached reflective constructor builds the Actor so that its declared default for
 * account applies.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentListQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentListQuery.Response.Data.Actor>() {
  @Volatile
  private var constructorRef: Constructor<AlertIncidentListQuery.Response.Data.Actor>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter:
      JsonAdapter<AlertIncidentListQuery.Response.Data.Actor.Account?> =
      moshi.adapter(AlertIncidentListQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  public override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Response.Data.Actor {
    var account: AlertIncidentListQuery.Response.Data.Actor.Account? = null
    // All bits start set. Clearing bit 0 marks account as read, so an explicit JSON null stays
    // null and is not replaced by the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A repeated "account" key overwrites the earlier value, so the last one wins.
             account = nullableAccountAdapter.fromJson(reader)
             mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For example, -2 means account was seen and -1 means it was absent.
    if (mask0 == 0xfffffffe.toInt()) {
      return AlertIncidentListQuery.Response.Data.Actor(
        account = account
      )
    } else {
      // Property missing: use the synthetic defaults constructor with the presence mask.
      val localConstructor: Constructor<AlertIncidentListQuery.Response.Data.Actor> =
          this.constructorRef ?: AlertIncidentListQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
          AlertIncidentListQuery.Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(account, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: AlertIncidentListQuery.Response.Data.Actor?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  public override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Response.Data.Actor").append(')')
  }
}
