/*
 * Converts the invocations JSON object to and from Invocations, whose single "results" key holds
 * an array decoded as List<Result> by a Moshi adapter built for that parameterized type. Each
 * array element therefore goes through the adapter Moshi supplies for Result. As in the account
 * adapter, fromJson picks the plain constructor when "results" is present and otherwise uses the
 * reflective default-argument constructor.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsIdQuery.Response.Data.CurrentUser.Account.Invocations
import com.newrelic.data.entity.query.lambda.InvocationsIdQuery.Response.Data.CurrentUser.Account.Invocations.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class InvocationsIdQuery_Response_Data_CurrentUser_Account_InvocationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Invocations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType keeps the Result element type, which a plain List class would lose
   * to erasure.
   */
  private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<Invocations>? = null

  public override fun toString(): String = buildString(86) {
      append("GeneratedJsonAdapter(").append("InvocationsIdQuery.Response.Data.CurrentUser.Account.Invocations").append(')')
    }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Invocations {
    var results: List<Result>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableListOfResultAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"results": []} clears bit 0, giving 0xfffffffe and an empty list; {} leaves
    // -1, so results takes its declared default instead.
    if (mask0 == 0xfffffffe.toInt()) {
      return Invocations(
          results = results
      )
    } else {
      val localConstructor: Constructor<Invocations>? = this.constructorRef
      val constructorToUse =
          localConstructor
          ?: Invocations::class.java.getDeclaredConstructor(List::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorToUse.newInstance(
          results,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Invocations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
