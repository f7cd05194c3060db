package com.newrelic.network.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a list field marked [SingleToArray] whether the JSON holds an array or a single value: a
 * single value becomes a list of one. Lists are written as arrays.
 */
class SingleToArrayAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val delegateAnnotations = Types.nextAnnotations(annotations, SingleToArray::class.java) ?: return null
        if (Types.getRawType(type) != List::class.java) return null
        val listAdapter = moshi.adapter<List<Any?>>(type, delegateAnnotations)
        val elementAdapter = moshi.adapter<Any?>(Types.collectionElementType(type, List::class.java))
        return object : JsonAdapter<List<Any?>>() {
            override fun fromJson(reader: JsonReader): List<Any?>? = when (reader.peek()) {
                JsonReader.Token.BEGIN_ARRAY -> listAdapter.fromJson(reader)
                JsonReader.Token.NULL -> reader.nextNull()
                else -> listOf(elementAdapter.fromJson(reader))
            }

            override fun toJson(writer: JsonWriter, value: List<Any?>?) = listAdapter.toJson(writer, value)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = SingleToArrayAdapter()
    }
}
