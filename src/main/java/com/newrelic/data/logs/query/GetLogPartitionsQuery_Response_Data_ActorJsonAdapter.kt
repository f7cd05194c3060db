/*
 * Converts between a JSON object and GetLogPartitionsQuery.Response.Data.Actor, reading and
 * writing its one property, account, through the adapter the Moshi instance supplies for Account.
 * fromJson clears bit 0 of mask0 when the account name appears. If it appeared, the constructor is
 * called directly; otherwise the cached reflective default-argument constructor receives the mask
 * with bit 0 still set, so Kotlin applies the declared default for account.
 */
package com.newrelic.data.logs.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * @see com.newrelic.data.logs.query.GetLogPartitionsQuery.Response.Data.Actor
 */
@SuppressWarnings("DEPRECATION")
public class GetLogPartitionsQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLogPartitionsQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<GetLogPartitionsQuery.Response.Data.Actor.Account?>
      = moshi.adapter(GetLogPartitionsQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  @Volatile
  private var constructorRef: Constructor<GetLogPartitionsQuery.Response.Data.Actor>? = null

  public override fun toString(): String =
      buildString(63) { append("GeneratedJsonAdapter(GetLogPartitionsQuery.Response.Data.Actor)") }

  public override fun fromJson(reader: JsonReader):
      GetLogPartitionsQuery.Response.Data.Actor {
    var account: GetLogPartitionsQuery.Response.Data.Actor.Account? = null
    // A cleared bit marks a property read from the JSON; the rest take their default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // 1.inv() has every bit set except bit 0, so -1 becomes -2; a repeated account key
          // overwrites the value and leaves the mask unchanged.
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
    if (mask0 == -2) {
      return GetLogPartitionsQuery.Response.Data.Actor(
          account = account
      )
    }
    val localConstructor: Constructor<GetLogPartitionsQuery.Response.Data.Actor> =
        this.constructorRef ?: GetLogPartitionsQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
            GetLogPartitionsQuery.Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot, which Kotlin's synthetic
    // constructor requires in its signature but does not read.
    return localConstructor.newInstance(account, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_:
      GetLogPartitionsQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The account key is written even when the value is null; whether it appears as null or is
    // dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
