/*
 * Maps the JSON object carrying an "account" key to an Actor value and back. The nested account is
 * handled by a nullable adapter that Moshi supplies for the Account type. While reading, a mask
 * records whether the key was seen. That mask decides between the direct constructor and a lazily
 * found reflective one that fills in the declared default. Writing emits the key even when its
 * value is null.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterAttributesQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardFilterAttributesQuery.Response.Data.Actor>() {
  /**
   * Null until the first object without "account" arrives; afterwards it holds the
   * default-argument constructor for reuse.
   */
  @Volatile
  private var constructorRef: Constructor<DashboardFilterAttributesQuery.Response.Data.Actor>? =
      null

  /**
   * Names are matched against this single entry, so the only indices are 0 or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter:
      JsonAdapter<DashboardFilterAttributesQuery.Response.Data.Actor.Account?> =
      moshi.adapter(DashboardFilterAttributesQuery.Response.Data.Actor.Account::class.java,
      emptySet(), "account")

  override fun fromJson(reader: JsonReader): DashboardFilterAttributesQuery.Response.Data.Actor {
    var account: DashboardFilterAttributesQuery.Response.Data.Actor.Account? = null
    // Bit 0 is cleared once "account" was read.
    var mask0 = -1
    // Fails unless the next token opens an object; the matching endObject below consumes the
    // closing brace.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // Clearing bit 0 marks "account" as present, even when its value was JSON null.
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
    // Only a mask of exactly -2 means every field was present; here that is just "account".
    if (mask0 == 0xfffffffe.toInt()) {
      return DashboardFilterAttributesQuery.Response.Data.Actor(
          account = account
      )
    }
    // A missing field falls back to the constructor's default value.
    val localConstructor: Constructor<DashboardFilterAttributesQuery.Response.Data.Actor> =
        this.constructorRef
            ?: DashboardFilterAttributesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                DashboardFilterAttributesQuery.Response.Data.Actor.Account::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // Example: {"other": 1} skips the unknown pair, leaves mask0 at -1 and passes null for
    // account, which the constructor replaces with its default because bit 0 is set.
    return localConstructor.newInstance(account, mask0, null)
  }

  override
      /**
       * A null Actor is rejected outright; callers that need nulls must use the nullSafe wrapper.
       */
      fun toJson(writer: JsonWriter, value_: DashboardFilterAttributesQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * 72 matches the length of the appended string.
   */
  override fun toString(): String =
      buildString(72) {
        append("GeneratedJsonAdapter(DashboardFilterAttributesQuery.Response.Data.Actor)")
      }
}
