/*
 * Converts the JSON object with a "results" entry to and from Errors. The entry is read as a list
 * of string-keyed maps by a Moshi collection adapter built in the init block. fromJson clears bit
 * 0 of the mask when "results" appears. A fully read object goes to the plain constructor. If
 * "results" is missing, the cached reflected defaults constructor is used with the mask so the
 * property takes its default. toJson writes "results" whether or not the list is null.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations.Errors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import StringLookup.StringTable as StringBuilders

class InvocationsDetailQuery_Response_Data_CurrentUser_ErrorsAndInvocations_ErrorsJsonAdapter(
        moshi: Moshi) : JsonAdapter<Errors>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")
    /**
     * Declared with nullable list, maps, keys and values, so it accepts whatever the JSON holds
     * before the cast into the stricter property type.
     */
    private val nullableListOfNullableMapOfNullableStringNullableAnyAdapter:
            JsonAdapter<List<Map<String?, Any?>?>?>

    @Volatile
    private var constructorRef: Constructor<Errors>? = null

    override fun toString(): String {
        return StringBuilders.build(98,
                "GeneratedJsonAdapter(InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations.Errors)")
    }

    override fun fromJson(reader: JsonReader): Errors {
        reader.beginObject()
        var results: List<Map<String?, Any?>?>? = null
        // One bit per property; a bit is cleared once that property has been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableListOfNullableMapOfNullableStringNullableAnyAdapter.fromJson(
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // A key other than "results" is dropped with its entire value, whether that
                    // value is nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is -2 only when "results" was read, whether its value was a list or JSON null.
        if (mask0 == 0x1.inv()) {
            // Generics are erased at runtime, so this cast does not check the list's elements. The
            // maps are passed on as read.
            return Errors(
                    results = results as List<Map<String, Any>>?)
        }
        // Missing properties take their default values through the synthetic defaults constructor
        val localConstructor = this.constructorRef ?: Errors::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With "results" absent the mask stays -1, so the defaults constructor applies the
        // declared default for results.
        return localConstructor.newInstance(results, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Errors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // The cast only widens the nullability of the type so that it matches the adapter's
        // generic signature.
        nullableListOfNullableMapOfNullableStringNullableAnyAdapter.toJson(writer, value_.results as List<Map<String?, Any?>?>?)
        writer.endObject()
    }

    init {
        // Builds the runtime type List<Map<String, Any>> so that Moshi supplies its list and map
        // adapters.
        val type = Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
                String::class.java, Any::class.java))
        val emptySet = emptySet<Annotation>()
        nullableListOfNullableMapOfNullableStringNullableAnyAdapter = moshi.adapter(type, emptySet, "results")
    }
}
