/*
 * Reads a Retrofit response body through the given Gson TypeAdapter, using that Gson's JsonReader
 * settings, and closes the body even when reading throws.
 */
package com.newrelic.core.cds.moshi

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

internal class NRGsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        try {
            return adapter.read(gson.newJsonReader(value.charStream()))
        } finally {
            value.close()
        }
    }
}
