/*
 * Converts Response.Data.Actor to and from JSON through its one key, "account", delegating the
 * value to the Account adapter taken from Moshi. fromJson records whether the key appeared; if it
 * did, the public constructor is called directly. Otherwise the Kotlin default-argument
 * constructor is looked up once by reflection, cached in the volatile constructorRef and invoked,
 * so the declared default fills account. toJson always writes the key.
 */
package com.newrelic.data.entity.query.lambda

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvocationTableQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvocationTableQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<InvocationTableQuery.Response.Data.Actor.Account?> =
      moshi.adapter(InvocationTableQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  @Volatile
  private var constructorRef: Constructor<InvocationTableQuery.Response.Data.Actor>? = null

  override fun toString(): String = StringTable.lookup(62,
      "GeneratedJsonAdapter(InvocationTableQuery.Response.Data.Actor)")

  override fun fromJson(reader: JsonReader): InvocationTableQuery.Response.Data.Actor {
    var account: InvocationTableQuery.Response.Data.Actor.Account? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Account
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          mask0 = 0xFFFFFFFE.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvocationTableQuery.Response.Data.Actor(
          account = account
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InvocationTableQuery.Response.Data.Actor> = this.constructorRef
        ?: InvocationTableQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
        InvocationTableQuery.Response.Data.Actor.Account::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter, while mask0 tells that
    // constructor which parameters to replace with defaults.
    return localConstructor.newInstance(
        account,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvocationTableQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
