/*
 * Reads and writes LambdaInvocationQuery.Response.Data.Actor as a JSON object keyed by "account",
 * and Moshi supplies the adapter for the nested Account. One mask bit tracks "account". If the key
 * was seen, the plain constructor builds the result; if not, a cached synthetic constructor fills
 * the default.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class LambdaInvocationQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LambdaInvocationQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter:
      JsonAdapter<LambdaInvocationQuery.Response.Data.Actor.Account?> =
      moshi.adapter(LambdaInvocationQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  /**
   * Looked up by reflection only on the first read that lacks "account". Concurrent first reads
   * may each look it up and store it, and later reads reuse the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<LambdaInvocationQuery.Response.Data.Actor>? = null

  public override fun fromJson(reader: JsonReader): LambdaInvocationQuery.Response.Data.Actor {
    var account: LambdaInvocationQuery.Response.Data.Actor.Account? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "account" and -1 for any other key, whose name and value are then
      // skipped.
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "account" key overwrites the earlier value.
          account = nullableAccountAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffe.toInt()) {
      return LambdaInvocationQuery.Response.Data.Actor(
          account = account
      )
    } else {
      // A property was absent: use the synthetic constructor so its default value applies.
      val localConstructor: Constructor<LambdaInvocationQuery.Response.Data.Actor> =
          this.constructorRef ?: LambdaInvocationQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
          LambdaInvocationQuery.Response.Data.Actor.Account::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          account,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, `value_`: LambdaInvocationQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * 63 = 21 for the prefix + 41 for the type name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("LambdaInvocationQuery.Response.Data.Actor")
          .append(')')
    }
}
