/*
 * Converts LoginQuery.Response to and from JSON with Moshi. Only refresh_token is required; the
 * other three parameters have defaults. fromJson reads known keys into locals and clears one mask
 * bit for each optional key it sees. It then uses the plain constructor when all optional keys
 * appeared, and otherwise a cached reflective constructor that applies the defaults to the missing
 * ones. toJson always writes all four keys in order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginQuery.Response>() {
    /**
     * The indices 0 to 3 from selectName match these names in order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token",
        "access_token", "id_token", "expires_in")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "refresh_token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "access_token")

    /**
     * The boxed Long type allows a JSON null for expires_in.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "expires_in")

    @Volatile
    private var constructorRef: Constructor<LoginQuery.Response>? = null

    override fun fromJson(reader: JsonReader): LoginQuery.Response {
        var refresh_token: String? = null
        var access_token: String? = null
        var id_token: String? = null
        var expires_in: Long? = null
        // Bit 1 is access_token, bit 2 is id_token and bit 3 is expires_in. Bit 0 belongs to
        // refresh_token and is never cleared, because that field has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null refresh_token fails at once.
                    refresh_token = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
                }
                1 -> {
                    access_token = nullableStringAdapter.fromJson(reader)
                    // Each optional branch clears its bit even when it reads a JSON null, so an
                    // explicit null is kept instead of the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id_token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    expires_in = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 (-15) means bits 1 to 3 are all cleared, so every optional key appeared. For
        // example, a body with only refresh_token and access_token leaves the mask at 0xfffffffd,
        // so it takes the reflective path.
        return if (mask0 == 0xfffffff1.toInt()) {
            LoginQuery.Response(
                refresh_token = refresh_token ?:
                    throw Util.missingProperty("refresh_token", "refresh_token", reader),
                access_token = access_token,
                id_token = id_token,
                expires_in = expires_in
            )
        } else {
            // The cached constructor is stored in a volatile field; a race only repeats the
            // lookup.
            val localConstructor: Constructor<LoginQuery.Response> = this.constructorRef ?:
                LoginQuery.Response::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Bits still set in mask0 make the constructor use the defaults for those parameters;
            // the final null fills the marker parameter.
            localConstructor.newInstance(
                refresh_token ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
                access_token,
                id_token,
                expires_in,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginQuery.Response?) {
        // Null is rejected; nullSafe() is needed to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refresh_token)
        writer.name("access_token")
        // Null optional values are written as JSON null, subject to the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.access_token)
        writer.name("id_token")
        nullableStringAdapter.toJson(writer, value.id_token)
        writer.name("expires_in")
        nullableLongAdapter.toJson(writer, value.expires_in)
        writer.endObject()
    }

    /**
     * The capacity of 41 is 21 for "GeneratedJsonAdapter(", plus 19 for "LoginQuery.Response",
     * plus 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LoginQuery.Response").append(')')
    }
}
