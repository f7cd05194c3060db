/*
 * Converts an account's JSON object to and from Account, whose only key, "invocations", is handed
 * to whatever adapter Moshi supplies for Invocations. Parsing and writing follow the same
 * mask-and-constructor scheme as the current-user adapter: a present key leads to the plain
 * constructor, and a missing one leads to the cached default-argument constructor.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsIdQuery.Response.Data.CurrentUser.Account
import com.newrelic.data.entity.query.lambda.InvocationsIdQuery.Response.Data.CurrentUser.Account.Invocations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class InvocationsIdQuery_Response_Data_CurrentUser_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("invocations")

  private val nullableInvocationsAdapter: JsonAdapter<Invocations?> =
      moshi.adapter(Invocations::class.java, emptySet(), "invocations")

  @Volatile
  private var constructorRef: Constructor<Account>? = null

  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("InvocationsIdQuery.Response.Data.CurrentUser.Account").append(')')
    }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Account {
    var invocations: Invocations? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "invocations" appears twice, the later value wins; clearing the bit a second time
          // changes nothing.
          invocations = nullableInvocationsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, including nested objects or arrays, so the reader
          // stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Account(
          invocations = invocations
      )
    } else {
      // The field is read once into a local. If two threads both find it empty, each looks up the
      // same constructor, and either stored value works.
      val localConstructor: Constructor<Account>? = this.constructorRef
      val constructorToUse =
          localConstructor
          ?: Account::class.java.getDeclaredConstructor(Invocations::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorToUse.newInstance(
          invocations,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invocations")
    nullableInvocationsAdapter.toJson(writer, value_.invocations)
    writer.endObject()
  }
}
