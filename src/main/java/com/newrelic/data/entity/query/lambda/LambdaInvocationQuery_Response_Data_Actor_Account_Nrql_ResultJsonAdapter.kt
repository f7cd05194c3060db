/*
 * Reads and writes LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result, the innermost
 * object, whose one known key "count" holds a nullable integer. fromJson tracks "count" in bit 0
 * of a mask, and toJson always writes the key, the same as the outer adapters.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class LambdaInvocationQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  /**
   * javaObjectType asks for java.lang.Integer rather than the primitive int, so the adapter can
   * carry a JSON null as a null count.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  /**
   * Refers to the synthetic constructor taking the boxed count, the primitive int mask and the
   * marker. It is resolved on first need and then reused.
   */
  @Volatile
  private var constructorRef:
      Constructor<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result>? = null

  public override
      fun fromJson(reader: JsonReader): LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result {
    var count: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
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
    // Equality with -2 means "count" was read. A body like {"sum": 3} leaves mask0 at -1 and goes
    // to the branch that fills the default.
    if (mask0 == 0xfffffffe.toInt()) {
      return LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result(
          count = count
      )
    } else {
      // A property was absent: use the synthetic constructor so its default value applies.
      val localConstructor: Constructor<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result> =
          this.constructorRef ?: LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          count,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, `value_`: LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  /**
   * 83 = 21 for the prefix + 61 for the type name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result")
          .append(')')
    }
}
