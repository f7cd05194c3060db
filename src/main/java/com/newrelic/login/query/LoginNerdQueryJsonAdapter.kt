/*
 * Converts LoginNerdQuery to and from a JSON object with the keys "query" and "variables" using
 * Moshi. fromJson reads known keys into locals and skips unknown ones. It records in a bit mask
 * whether "variables" was present. It then builds the object either through the plain constructor
 * or through a cached reflective constructor that takes that mask. toJson writes both keys in a
 * fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginNerdQueryJsonAdapter(moshi: Moshi) : JsonAdapter<LoginNerdQuery>() {
    /**
     * The index of each name here is the value selectName returns: 0 is query and 1 is variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "query")

    private val nullableVariablesAdapter: JsonAdapter<LoginNerdQuery.Variables?> =
        moshi.adapter(LoginNerdQuery.Variables::class.java, emptySet(), "variables")

    @Volatile
    private var constructorRef: Constructor<LoginNerdQuery>? = null

    override fun fromJson(reader: JsonReader): LoginNerdQuery {
        var query: String? = null
        var variables: LoginNerdQuery.Variables? = null
        // Every bit starts set; a set bit tells the mask-taking constructor to use its default for
        // that parameter. Only bit 1 (0x2, variables) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for query fails here at once instead of waiting for
                    // the missing-property check.
                    query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query",
                        "query", reader)
                }
                1 -> {
                    variables = nullableVariablesAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffd (-3) only when "variables" was read; a missing query still
        // throws in either branch.
        return if (mask0 == 0xfffffffd.toInt()) {
            LoginNerdQuery(
                query = query ?: throw Util.missingProperty("query", "query", reader),
                variables = variables
            )
        } else {
            // The reflective lookup is cached in a volatile field; threads that race may each look
            // it up, but they all store an equivalent constructor.
            val localConstructor: Constructor<LoginNerdQuery> = this.constructorRef ?:
                LoginNerdQuery::class.java.getDeclaredConstructor(String::class.java,
                    LoginNerdQuery.Variables::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(
                query ?: throw Util.missingProperty("query", "query", reader),
                variables,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginNerdQuery?) {
        // Null is rejected here; callers needing null support wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("variables")
        // A null variables writes a null value; whether the key appears depends on the writer's
        // serializeNulls setting.
        nullableVariablesAdapter.toJson(writer, value.variables)
        writer.endObject()
    }

    /**
     * The capacity of 36 is 21 for "GeneratedJsonAdapter(", plus 14 for the type name, plus 1 for
     * ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LoginNerdQuery").append(')')
    }
}
