/*
 * Maps a JSON object with "__typename" and "account" members to and from
 * ErrorTableQuery.Response.Data.CurrentUser. The string goes to Moshi's String adapter and the
 * nested object to the Account adapter. fromJson accepts members in any order, skips unknown names
 * and rejects explicit nulls. It tracks the members it has seen in a bitmask, which decides
 * between the plain constructor and the cached reflective defaults constructor. toJson always
 * writes both members in a fixed order.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorTableQuery_Response_Data_CurrentUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "account")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__typename")

  private val accountAdapter: JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser.Account> =
      moshi.adapter(ErrorTableQuery.Response.Data.CurrentUser.Account::class.java, emptySet(),
      "account")

  @Volatile
  private var constructorRef: Constructor<ErrorTableQuery.Response.Data.CurrentUser>? = null

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ErrorTableQuery.Response.Data.CurrentUser").append(')') }

  override fun fromJson(reader: JsonReader): ErrorTableQuery.Response.Data.CurrentUser {
    var __typename: String? = null
    var account: ErrorTableQuery.Response.Data.CurrentUser.Account? = null
    // Bit 0 stands for __typename and bit 1 for account, and each bit is cleared when its member
    // is read. A repeated member just overwrites the earlier value, and its bit stays cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          __typename = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("__typename", "__typename", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          account = accountAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("account", "account", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only 0xfffffffc, with both bits cleared, takes the direct path. For an object holding only
    // account, the mask is -1 and 0xfffffffd = 0xfffffffd. The reflective call then runs with
    // __typename null and bit 0 set, so the defaults constructor supplies that value.
    return if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ErrorTableQuery.Response.Data.CurrentUser(
          __typename = __typename!!,
          account = account!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ErrorTableQuery.Response.Data.CurrentUser::class.java.getDeclaredConstructor(
              String::class.java,
              ErrorTableQuery.Response.Data.CurrentUser.Account::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          __typename,
          account,
          mask,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorTableQuery.Response.Data.CurrentUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.__typename)
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
