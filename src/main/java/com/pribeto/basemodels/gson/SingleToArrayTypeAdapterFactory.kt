/*
 * Gives Gson a SingleToArrayTypeAdapter for any requested type whose raw class is exactly
 * java.util.List and that has a type argument; a raw List or any other type gets null, so Gson
 * moves on to its other factories.
 */
package com.pribeto.basemodels.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType

class SingleToArrayTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

        // only supports lists, nothing more, nothing less
        if (type.rawType != MutableList::class.java) return null

        // find the element type of the list
        val inner = (type.type as? ParameterizedType)?.actualTypeArguments
            ?.firstOrNull() ?: return null

        val innerType = TypeToken.get(inner) as TypeToken<Any?>

        return SingleToArrayTypeAdapter(gson, innerType) as TypeAdapter<T>
    }
}
