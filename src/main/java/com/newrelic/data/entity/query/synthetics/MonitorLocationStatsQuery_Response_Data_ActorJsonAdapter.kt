/*
 * Converts the "actor" object, whose only key, "account", is optional and has a default in Actor.
 * fromJson clears bit 0 of mask0 when "account" appears. If it appeared, Actor is built directly;
 * otherwise a cached reflective constructor receives the mask, so the default fills the missing
 * account. The nested value goes through whatever adapter Moshi resolves for Account.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLocationStatsQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<Actor.Account?> =
      moshi.adapter(Actor.Account::class.java, emptySet(), "account")

  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  override fun fromJson(reader: JsonReader): Actor {
    reader.beginObject()
    var account: Actor.Account? = null
    // All bits start set; only bit 0 matters here.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null rather than the default is stored.
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"account":{}} leaves mask0 = -1 and ~1 = -2 and takes this direct path, while {}
    // leaves -1 and falls through to the reflective path.
    if (mask0 == -2) {
      return Actor(
          account = account
      )
    }
    // A defaulted property was absent: use the synthetic constructor so its default applies.
    val localConstructor: Constructor<Actor> = this.constructorRef
        ?: Actor::class.java.getDeclaredConstructor(Actor.Account::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // The argument order must match the parameter types looked up above: account, the int mask,
    // then null for the marker.
    return localConstructor.newInstance(
        account,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(MonitorLocationStatsQuery.Response.Data.Actor)"
}
