/*
 * Converts GetUserWithTokenQuery.RecentAccounts to and from a JSON object whose "accounts" key
 * holds an array of numbers read as longs. The list adapter is built once from Moshi with a boxed
 * Long element type. Unknown keys are skipped, and a missing key yields null.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A Moshi JsonAdapter for [GetUserWithTokenQuery.RecentAccounts].
 */
public class GetUserWithTokenQuery_RecentAccountsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserWithTokenQuery.RecentAccounts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accounts")

  /**
   * Long::class.javaObjectType is required here because a generic List element must be a boxed
   * type.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "accounts")

  public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.RecentAccounts {
    var accounts: List<Long>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "accounts" key replaces the earlier list.
        0 -> accounts = nullableListOfLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // accounts is passed even when null, so the constructor's default, if any, is not used.
    return GetUserWithTokenQuery.RecentAccounts(
        accounts = accounts
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetUserWithTokenQuery.RecentAccounts?) {
    // Throws on a null value. Callers needing null support must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    nullableListOfLongAdapter.toJson(writer, value.accounts)
    writer.endObject()
  }

  /**
   * 58 is the exact length of the resulting text, so the builder is sized once.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.RecentAccounts").append(')') }
}
