/*
 * Converts the actor object of the response between JSON and Response.Data.Actor, whose single
 * field account is read and written through an adapter supplied by Moshi. fromJson loops over the
 * keys, keeps the last account value seen, and uses a bit mask to decide whether account was
 * present. toJson always writes the account name and lets the nested adapter write its value.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileHttpErrorTraceQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MobileHttpErrorTraceQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response.Data.Actor>() {
  /**
   * selectName matches keys against these prepared names and returns 0 for account and -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<Response.Data.Actor.Account?> =
      moshi.adapter<Response.Data.Actor.Account?>(Response.Data.Actor.Account::class.java,
      emptySet(), "account")

  /**
   * Filled on the first parse that lacks account and reused afterwards, so later calls skip the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Response.Data.Actor>? = null

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("MobileHttpErrorTraceQuery.Response.Data.Actor").append(')') }

  override fun fromJson(reader: JsonReader): Response.Data.Actor {
    var account: Response.Data.Actor.Account? = null
    // Each bit cleared marks a field that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
    // For example, {"account":null} still clears bit 0, so Actor(account = null) is built
    // directly. Only a missing key takes the default-constructor path.
    if (mask0 == 0xfffffffe.toInt()) {
      return Response.Data.Actor(
          account = account,
      )
    }
    // Missing fields fall back to their defaults through the synthetic default constructor
    val localConstructor: Constructor<Response.Data.Actor> = this.constructorRef
        ?: Response.Data.Actor::class.java.getDeclaredConstructor(Response.Data.Actor.Account::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(account, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
