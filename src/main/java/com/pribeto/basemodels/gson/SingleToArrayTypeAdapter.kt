package com.pribeto.basemodels.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Collections

/**
 * This converter will process List properties and wrap a single object value in a list,
 * reading each element with the adapter of the element type. Any other non-list value is skipped.
 */
class SingleToArrayTypeAdapter<T>(
    private val gson: Gson,
    private val elementTypeToken: TypeToken<T>
) : TypeAdapter<List<T>?>() {

    // lazy so the delegate type adapter only gets resolved once
    private val elementAdapter: TypeAdapter<T> by lazy {
        gson.getAdapter(elementTypeToken)
    }

    /**
     * Null is written as JSON null. Any list, including one read from a lone object, is written
     * back as an array.
     */
    override fun write(out: JsonWriter, value: List<T>?) {
        if (value == null) {
            out.nullValue()
            return
        }

        out.beginArray()
        for (el in value) {
            elementAdapter.write(out, el)
        }
        out.endArray()
    }

    /**
     * peek consumes nothing, so each branch must consume exactly one value to leave the reader at
     * the next field.
     */
    override fun read(`in`: JsonReader): List<T>? {
        val tok = `in`.peek()
        when (tok) {
            JsonToken.NULL -> {
                `in`.nextNull()
                return null
            }
            JsonToken.BEGIN_ARRAY -> {
                val items = ArrayList<T>()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    items.add(elementAdapter.read(`in`))
                }
                `in`.endArray()
                return items
            }
            // A lone object becomes an immutable one-element list.
            JsonToken.BEGIN_OBJECT -> return Collections.singletonList(elementAdapter.read(`in`))
            else -> `in`.skipValue()
        }

        // Strings, numbers and booleans are skipped, and the field reads as null.
        return null
    }
}
