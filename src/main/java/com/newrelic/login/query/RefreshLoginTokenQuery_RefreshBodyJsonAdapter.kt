/*
 * Converts RefreshLoginTokenQuery.RefreshBody to and from a JSON object with the keys client_id,
 * client_secret and refresh_token, all handled by one String adapter. Reading is strict for each
 * field: an explicit JSON null fails at once, a missing key fails once the object has ended, and
 * unknown keys are skipped. Writing emits all three keys in that fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshLoginTokenQuery_RefreshBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshLoginTokenQuery.RefreshBody>() {
  /**
   * The position in this list is what selectName returns, so branches 0 to 2 below must keep this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id",
      "client_secret", "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "client_id")

  override fun fromJson(reader: JsonReader): RefreshLoginTokenQuery.RefreshBody = reader.run {
    var client_id: String? = null
    var client_secret: String? = null
    var refresh_token: String? = null
    beginObject()
    while (hasNext()) {
      // selectName returns -1 for a name not in options. A repeated key overwrites the earlier
      // value.
      when (selectName(options)) {
        0 -> {
          client_id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("client_id",
              "client_id", this)
        }
        1 -> {
          client_secret = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("client_secret",
              "client_secret", this)
        }
        2 -> {
          refresh_token = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("refresh_token",
              "refresh_token", this)
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Missing keys are only detected here, after the whole object has been consumed.
    RefreshLoginTokenQuery.RefreshBody(
        client_id = client_id ?: throw Util.missingProperty("client_id", "client_id", this),
        client_secret = client_secret ?: throw Util.missingProperty("client_secret",
            "client_secret", this),
        refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token",
            "refresh_token", this)
    )
  }

  override fun toJson(writer: JsonWriter, refreshBody: RefreshLoginTokenQuery.RefreshBody?) {
    if (refreshBody == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("client_id")
      stringAdapter.toJson(this, refreshBody.client_id)
      name("client_secret")
      stringAdapter.toJson(this, refreshBody.client_secret)
      name("refresh_token")
      stringAdapter.toJson(this, refreshBody.refresh_token)
      endObject()
    }
  }

  /**
   * The capacity of 56 is the exact length: 21 characters for the prefix, 34 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(
    56
  ) { append("GeneratedJsonAdapter(").append("RefreshLoginTokenQuery.RefreshBody").append(')') }
}
