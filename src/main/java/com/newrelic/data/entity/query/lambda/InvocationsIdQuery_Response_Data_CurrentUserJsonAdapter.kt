/*
 * Converts a current user's JSON object to and from CurrentUser, reading or writing only its
 * "account" key through a Moshi adapter for Account. fromJson records in a bit mask which keys it
 * saw, then builds the result with the plain constructor if all were present, or otherwise with
 * Kotlin's default-argument constructor, looked up by reflection and kept in constructorRef.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsIdQuery.Response.Data.CurrentUser
import com.newrelic.data.entity.query.lambda.InvocationsIdQuery.Response.Data.CurrentUser.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class InvocationsIdQuery_Response_Data_CurrentUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java,
      emptySet(), "account")

  @Volatile
  private var constructorRef: Constructor<CurrentUser>? = null

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("InvocationsIdQuery.Response.Data.CurrentUser").append(')')
    }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): CurrentUser {
    var account: Account? = null
    // Every bit starts set, and reading a key clears its bit, so bits still set mark parameters
    // left to their defaults. A JSON null still clears the bit, so the property becomes null
    // rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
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
    // After reading "account", -1 with bit 0 cleared is 0xfffffffe, so the plain constructor runs;
    // an object without that key keeps -1 and goes to the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return CurrentUser(
          account = account
      )
    } else {
      val localConstructor: Constructor<CurrentUser>? = this.constructorRef
      val constructorToUse =
          localConstructor
          ?: CurrentUser::class.java.getDeclaredConstructor(Account::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot.
      return constructorToUse.newInstance(
          account,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: CurrentUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
