/*
 * Converts the JSON object with a "results" entry to and from Invocations, following the same
 * steps as the Errors adapter. A Moshi collection adapter, created once in the init block, reads
 * and writes the list of string-keyed maps. During fromJson, the mask records whether "results"
 * was seen. That choice picks the plain constructor or the reflected defaults constructor, which
 * is cached after the first lookup. toJson rejects a null Invocations and writes the single
 * "results" name together with its list.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations.Invocations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import StringLookup.StringTable as StringBuilders

class InvocationsDetailQuery_Response_Data_CurrentUser_ErrorsAndInvocations_InvocationsJsonAdapter(
        moshi: Moshi) : JsonAdapter<Invocations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")
    private val nullableListOfNullableMapOfNullableStringNullableAnyAdapter:
            JsonAdapter<List<Map<String?, Any?>?>?>

    /**
     * Filled on the first call that lacks "results". Later calls reuse it and skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Invocations>? = null

    override fun toString(): String {
        return StringBuilders.build(103,
                "GeneratedJsonAdapter(InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations.Invocations)")
    }

    override fun fromJson(reader: JsonReader): Invocations {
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
                    // Skipping unknown keys lets the response carry fields that Invocations does
                    // not declare.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1.inv() is -2, so this branch runs only when "results" was read.
        if (mask0 == 0x1.inv()) {
            // The cast is unchecked because of erasure, so null keys or values inside the maps are
            // not caught here.
            return Invocations(
                    results = results as List<Map<String, Any>>?)
        }
        // Missing properties take their default values through the synthetic defaults constructor
        val localConstructor = this.constructorRef ?: Invocations::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: an empty object {} leaves the mask at -1, so results takes its declared default
        // instead of null.
        return localConstructor.newInstance(results, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Invocations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // The cast only loosens the static type to match the adapter's declared generic type.
        nullableListOfNullableMapOfNullableStringNullableAnyAdapter.toJson(writer, value_.results as List<Map<String?, Any?>?>?)
        writer.endObject()
    }

    init {
        // The nested parameterized type makes Moshi build a list adapter over map adapters keyed
        // by String.
        val type = Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
                String::class.java, Any::class.java))
        val emptySet = emptySet<Annotation>()
        nullableListOfNullableMapOfNullableStringNullableAnyAdapter = moshi.adapter(type, emptySet, "results")
    }
}
