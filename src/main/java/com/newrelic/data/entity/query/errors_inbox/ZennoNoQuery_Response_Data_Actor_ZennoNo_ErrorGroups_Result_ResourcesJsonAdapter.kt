/*
 * Converts between JSON objects and
 * ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources values with Moshi. Parsing
 * follows the same pattern as the sibling adapters: key index from options, a value stored per
 * key, and one cleared mask0 bit per key seen. The primary constructor is used when all four keys
 * are present, and the cached default-argument constructor otherwise. results is read as a list of
 * untyped elements, and nextCursor as any JSON value.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZennoNoQuery_Response_Data_Actor_ZennoNo_ErrorGroups_Result_ResourcesJsonAdapter(moshi: Moshi) :
        JsonAdapter<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources>() {

    /**
     * Index order ties each name to its when branch and mask bit: __typename 0, nextCursor 1,
     * results 2, totalCount 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__typename", "nextCursor",
            "results", "totalCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "__typename")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "nextCursor")

    /**
     * Builds the List<Any> type at runtime. Each element is read by Moshi's object adapter, so
     * elements arrive as maps, lists, strings, booleans or Double numbers.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
            moshi.adapter<List<Any>?>(Types.newParameterizedType(List::class.java, Any::class.java),
                    emptySet(), "results")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "totalCount")

    /**
     * Cached after the first incomplete object is parsed, and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources>? = null

    override fun toString(): String = buildString(99) {
        append("GeneratedJsonAdapter(ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources)")
    }

    override
    fun fromJson(reader: JsonReader): ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources {
        reader.beginObject()
        var __typename: String? = null
        var nextCursor: Any? = null
        var results: List<Any>? = null
        var totalCount: Int? = null
        // Bits still set after the loop mark keys that were absent. A JSON null clears the bit
        // just like a real value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    __typename = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nextCursor = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    results = this.nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalCount = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    /*
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    // selectName does not consume an unmatched name, so it is skipped before the
                    // value. The value is discarded whole, even if nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Four keys clear bits 0 through 3 of -1, giving 0xfffffff0 when all are present.
        if (mask0 == 0xfffffff0.toInt()) {
            return ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources(
                    __typename = __typename,
                    nextCursor = nextCursor,
                    results = results,
                    totalCount = totalCount
            )
        }
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The raw List class appears here because generic arguments are erased in the JVM
            // signature. The primitive int is the mask and the marker type comes last.
            localConstructor =
                    ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources::class.java.getDeclaredConstructor(String::class.java,
                            Any::class.java, List::class.java, Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // If only results is absent, mask0 is 0xfffffff4, and Kotlin fills results from its
        // default.
        return localConstructor.newInstance(__typename, nextCursor, results, totalCount, mask0, null)
    }

    override
    /**
     * Writes the four properties in options order. Null properties appear in the output only if
     * the writer serializes nulls, and a null value itself throws.
     */
    fun toJson(writer: JsonWriter,
               value_: ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__typename")
        this.nullableStringAdapter.toJson(writer, value_.__typename)
        writer.name("nextCursor")
        this.nullableAnyAdapter.toJson(writer, value_.nextCursor)
        writer.name("results")
        this.nullableListOfAnyAdapter.toJson(writer, value_.results as List<Any>?)
        writer.name("totalCount")
        this.nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
