/*
 * Reads and writes LambdaInvocationQuery.Response.Data.Actor.Account as a JSON object keyed by
 * "nrql", and hands the nested Nrql value to the adapter Moshi returns. fromJson marks "nrql" as
 * seen in bit 0 of a mask and picks the constructor to match. toJson writes the key every time.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class LambdaInvocationQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LambdaInvocationQuery.Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter:
      JsonAdapter<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(LambdaInvocationQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(),
      "nrql")

  @Volatile
  private var constructorRef: Constructor<LambdaInvocationQuery.Response.Data.Actor.Account>? =
      null

  public override
      fun fromJson(reader: JsonReader): LambdaInvocationQuery.Response.Data.Actor.Account {
    var nrql: LambdaInvocationQuery.Response.Data.Actor.Account.Nrql? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrqlAdapter.fromJson(reader)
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
      return LambdaInvocationQuery.Response.Data.Actor.Account(
          nrql = nrql
      )
    } else {
      // A property was absent: use the synthetic constructor so its default value applies.
      val localConstructor: Constructor<LambdaInvocationQuery.Response.Data.Actor.Account> =
          this.constructorRef ?: LambdaInvocationQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
          LambdaInvocationQuery.Response.Data.Actor.Account.Nrql::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 with bit 0 still set tells the synthetic constructor to replace the null
      // nrql argument with the property's default. The trailing null fills the constructor-marker
      // parameter.
      return localConstructor.newInstance(
          nrql,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, `value_`: LambdaInvocationQuery.Response.Data.Actor.Account?) {
    // This adapter cannot write a null Account. As the message says, wrapping the adapter with
    // nullSafe() makes it write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written even when nrql is null, and the nested adapter is left to write that
    // value.
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  /**
   * 71 = 21 for the prefix + 49 for the type name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("LambdaInvocationQuery.Response.Data.Actor.Account")
          .append(')')
    }
}
