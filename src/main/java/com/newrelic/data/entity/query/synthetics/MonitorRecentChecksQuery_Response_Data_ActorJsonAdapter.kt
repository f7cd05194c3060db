/*
 * Converts the response's Actor between a JSON object and its Kotlin class, handling its single
 * key, "account", through an Account adapter taken from the Moshi instance. fromJson records in a
 * bit mask which keys appeared. When all of them did, it calls the primary constructor. Otherwise
 * it reflectively calls the constructor that takes that mask, so the class's own defaults fill in
 * the absent properties.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorRecentChecksQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorRecentChecksQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<MonitorRecentChecksQuery.Response.Data.Actor.Account?>
      = moshi.adapter(MonitorRecentChecksQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  /**
   * Filled on the first read that lacks "account" and reused after that; it is volatile so a
   * constructor stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<MonitorRecentChecksQuery.Response.Data.Actor>? = null

  /**
   * 66 is the exact length: 21 characters for the prefix, 44 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("MonitorRecentChecksQuery.Response.Data.Actor").append(')')
  }

  public override fun fromJson(reader: JsonReader): MonitorRecentChecksQuery.Response.Data.Actor {
    var account: MonitorRecentChecksQuery.Response.Data.Actor.Account? = null
    // Set bits mark properties left to their defaults. Reading "account" clears bit 0, so -1
    // becomes -2. An explicit JSON null also clears the bit and yields null rather than the
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -2) {
      MonitorRecentChecksQuery.Response.Data.Actor(
        account = account
      )
    } else {
      val localConstructor: Constructor<MonitorRecentChecksQuery.Response.Data.Actor> = this.constructorRef ?:
          MonitorRecentChecksQuery.Response.Data.Actor::class.java.getDeclaredConstructor(MonitorRecentChecksQuery.Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          account,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MonitorRecentChecksQuery.Response.Data.Actor?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
