/*
 * Converts LoginQuery.LoginBody to and from a JSON object with five keys using Moshi. LoginBody
 * has no default parameters, so there is no mask or reflective constructor. fromJson reads each
 * known key into a local, skips unknown keys, and then calls the constructor directly. toJson
 * writes the keys in a fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginQuery_LoginBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LoginQuery.LoginBody>() {
    /**
     * The position of each name is the index that selectName returns, from 0 for auth_code to 4
     * for client_secret.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth_code", "code_verifier",
        "scheme", "client_id", "client_secret")

    /**
     * This one adapter serves all four required string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "auth_code")

    /**
     * This adapter is used only for code_verifier, the single field that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code_verifier")

    override fun fromJson(reader: JsonReader): LoginQuery.LoginBody {
        var auth_code: String? = null
        var code_verifier: String? = null
        var scheme: String? = null
        var client_id: String? = null
        var client_secret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field fails at once. The same applies to scheme,
                // client_id and client_secret below.
                0 -> auth_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth_code", "auth_code", reader)
                // An absent or null code_verifier both leave the local as null.
                1 -> code_verifier = nullableStringAdapter.fromJson(reader)
                2 -> scheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheme",
                    "scheme", reader)
                3 -> client_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id", "client_id", reader)
                4 -> client_secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_secret", "client_secret", reader)
            }
        }
        reader.endObject()
        // Any required key that never appeared throws missingProperty here, after the whole object
        // has been consumed.
        return LoginQuery.LoginBody(
            auth_code = auth_code ?: throw Util.missingProperty("auth_code", "auth_code", reader),
            code_verifier = code_verifier,
            scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
            client_id = client_id ?: throw Util.missingProperty("client_id", "client_id", reader),
            client_secret = client_secret ?: throw Util.missingProperty("client_secret",
                "client_secret", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginQuery.LoginBody?) {
        // Null is rejected; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth_code")
        stringAdapter.toJson(writer, value.auth_code)
        writer.name("code_verifier")
        // Whether a null code_verifier shows up in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.code_verifier)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.client_id)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value.client_secret)
        writer.endObject()
    }

    /**
     * The capacity of 42 is 21 for "GeneratedJsonAdapter(", plus 20 for "LoginQuery.LoginBody",
     * plus 1 for ')'.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LoginQuery.LoginBody").append(')')
    }
}
