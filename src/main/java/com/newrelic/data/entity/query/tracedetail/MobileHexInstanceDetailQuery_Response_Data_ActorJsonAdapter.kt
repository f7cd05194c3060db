/*
 * Reads and writes the actor level of Response, which holds a single "account" key whose value
 * goes to the Account adapter. Reading follows the same steps as the other levels: skip unknown
 * keys, note in a mask whether account was seen, then build through the direct constructor or
 * through a cached reflective one that fills in the default.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileHexInstanceDetailQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexInstanceDetailQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<Response.Data.Actor.Account?> =
      moshi.adapter(Response.Data.Actor.Account::class.java, emptySet(), "account")

  /**
   * Cached default-filling constructor, found by the parameter types Account, Int mask and the
   * marker; written on first use and read by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<Response.Data.Actor>? = null

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("MobileHexInstanceDetailQuery.Response.Data.Actor").append(')') }

  override fun fromJson(reader: JsonReader): Response.Data.Actor {
    var mask0 = -1
    var account: Response.Data.Actor.Account? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // Clearing bit 0 marks account as supplied, even when its value was JSON null and
          // decoded to null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      Response.Data.Actor(
        account = account
      )
    } else {
      val localConstructor: Constructor<Response.Data.Actor> = this.constructorRef ?:
          Response.Data.Actor::class.java.getDeclaredConstructor(Response.Data.Actor.Account::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter; mask -1 tells the constructor to use the
      // default for account.
      localConstructor.newInstance(
        account,
        mask0,
        null
      )
    }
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
