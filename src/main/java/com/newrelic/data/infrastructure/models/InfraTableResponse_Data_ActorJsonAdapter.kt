/*
 * Reads and writes InfraTableResponse.Data.Actor, handing the account object to the Account
 * adapter supplied by Moshi. fromJson consumes one object and keeps only the account key. A
 * one-bit mask records whether that key was seen, so the constructor is chosen the same way as in
 * the two layers above. toJson mirrors this by writing a single account key.
 */
package com.newrelic.data.infrastructure.models

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adaptador JSON generado para [InfraTableResponse.Data.Actor].
 */
class InfraTableResponse_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfraTableResponse.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  /**
   * Resolved once when this adapter is built rather than on each call.
   */
  private val nullableAccountAdapter: JsonAdapter<InfraTableResponse.Data.Actor.Account?> =
      moshi.adapter(InfraTableResponse.Data.Actor.Account::class.java, emptySet(), "account")

  /**
   * Cached after the first reflective lookup; volatile so a value stored by one thread is visible
   * to the others.
   */
  @Volatile
  private var constructorRef: Constructor<InfraTableResponse.Data.Actor>? = null

  override fun fromJson(reader: JsonReader): InfraTableResponse.Data.Actor? {
    var account: InfraTableResponse.Data.Actor.Account? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          
          // Unknown name, skip it.
          reader.skipName()
          // Skipping name and value together lets unexpected keys inside actor pass without
          // breaking the parse.
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Example: {"account":{}} clears bit 0 to give -2 and uses the direct constructor, while {}
    // leaves -1 and goes through the reflective one.
    if (mask0 == -2) {
      // All parameters were present, so the primary constructor can be used directly.
      return InfraTableResponse.Data.Actor(
          account = account
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<InfraTableResponse.Data.Actor> = this.constructorRef ?:
          InfraTableResponse.Data.Actor::class.java.getDeclaredConstructor(InfraTableResponse.Data.Actor.Account::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 with bit 0 still set makes the constructor substitute account's default
      // null.
      return localConstructor.newInstance(
          account,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfraTableResponse.Data.Actor?) {
    // A null Actor cannot be written directly; as the message says, such values need the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * Descriptive name for this adapter, taken from StringTable.l for the given text.
   */
  override fun toString(): String =
      StringTable.l(51, "GeneratedJsonAdapter(InfraTableResponse.Data.Actor)")
}
