/*
 * Reads and writes ErrorDetailQuery.Response.Data.CurrentUser as a JSON object with the keys
 * __typename and account. fromJson walks the object once and matches each key against options. It
 * hands each value to stringAdapter or accountAdapter, skips unknown keys, and clears one bit of
 * mask0 for each key it finds. After endObject, the mask chooses between the plain two-argument
 * constructor and a reflective constructor, cached in constructorRef, that fills in defaults.
 * toJson writes both keys in a fixed order through the same delegate adapters and refuses a null
 * value.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorDetailQuery_Response_Data_CurrentUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorDetailQuery.Response.Data.CurrentUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "account")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__typename")

  private val accountAdapter: JsonAdapter<ErrorDetailQuery.Response.Data.CurrentUser.Account> =
      moshi.adapter(ErrorDetailQuery.Response.Data.CurrentUser.Account::class.java, emptySet(),
      "account")

  @Volatile
  private var constructorRef:
      Constructor<ErrorDetailQuery.Response.Data.CurrentUser>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ErrorDetailQuery.Response.Data.CurrentUser? {
    return try {
      reader.beginObject()
      var __typename: String? = null
      var account: ErrorDetailQuery.Response.Data.CurrentUser.Account? = null
      // All 32 bits start set, and bit 0 is cleared when __typename is read and bit 1 when account
      // is read, so a set bit marks a key that never appeared.
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A JSON null is rejected here rather than stored, so a cleared bit always goes with a
            // non-null value and the later !! cannot fail.
            __typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__typename",
                "__typename", reader)
            mask0 = mask0 and (1.inv())
          }
          1 -> {
            account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
                "account", reader)
            mask0 = mask0 and (2.inv())
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffffc is -1 with bits 0 and 1 cleared, so this matches only when both keys appeared;
      // for example, JSON holding only __typename leaves mask0 at -2 and takes the else branch.
      if (mask0 == 0xfffffffc.toInt()) {
        ErrorDetailQuery.Response.Data.CurrentUser(__typename!!, account!!)
      } else {
        val localConstructor = constructorRef
            ?: ErrorDetailQuery.Response.Data.CurrentUser::class.java.getDeclaredConstructor(String::class.java, ErrorDetailQuery.Response.Data.CurrentUser.Account::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        localConstructor.newInstance(__typename, account, mask0, null)
      }
    } catch (e: Throwable) {
      throw e
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorDetailQuery.Response.Data.CurrentUser?) {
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

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ErrorDetailQuery.Response.Data.CurrentUser").append(')') }
}
