/*
 * Reads and writes ErrorGroupAttributesQuery.Response.Data.Actor as a JSON object whose only
 * recognised key is "account", delegating that value to Moshi's adapter for the Account type.
 * While reading, a mask collects which keys appeared. A complete object goes straight to the
 * ordinary constructor. A partial one goes through a reflectively found constructor that takes the
 * mask and applies defaults, and that constructor is cached after its first lookup.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ErrorGroupAttributesQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorGroupAttributesQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<ErrorGroupAttributesQuery.Response.Data.Actor.Account?>
      = moshi.adapter(ErrorGroupAttributesQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  @Volatile
  private var constructorRef: Constructor<ErrorGroupAttributesQuery.Response.Data.Actor>? = null

  public override fun fromJson(reader: JsonReader):
      ErrorGroupAttributesQuery.Response.Data.Actor {
    reader.beginObject()
    var account: ErrorGroupAttributesQuery.Response.Data.Actor.Account? = null
    // Bit 0 stands for "account". Starting from -1, reading the key gives -1 and ~1 = -2. An empty
    // object {} leaves -1, which sends the account parameter to its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // The name and its whole value, including any nested object or array, are both consumed,
          // so an unknown key never stops the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated "account" key leaves the mask at -2 and keeps the last value read.
    if (mask0 == -2) {
      return ErrorGroupAttributesQuery.Response.Data.Actor(
        account = account,
      )
    }
    // Absent fields go through the synthetic constructor so their default values apply.
    val localConstructor: Constructor<ErrorGroupAttributesQuery.Response.Data.Actor> =
        this.constructorRef
        ?: ErrorGroupAttributesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
          ErrorGroupAttributesQuery.Response.Data.Actor.Account::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // The arguments follow the constructor lookup above: the field value, then the mask, then null
    // in the marker slot.
    return localConstructor.newInstance(account, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: ErrorGroupAttributesQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.lookup(67, "GeneratedJsonAdapter(ErrorGroupAttributesQuery.Response.Data.Actor)")
}
