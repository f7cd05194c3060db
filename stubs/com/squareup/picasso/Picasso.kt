// Stand-in for com.squareup.picasso.Picasso / RequestCreator (Picasso, Android only): get().load(uri).get()
// fetches the image over HTTP with OkHttp and decodes it with BitmapFactory, on the calling thread; no cache.
package com.squareup.picasso

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class Picasso private constructor() {
    private val client = OkHttpClient()

    fun load(uri: Uri?): RequestCreator = RequestCreator(client, uri)

    companion object {
        private val singleton by lazy { Picasso() }

        @JvmStatic
        fun get(): Picasso = singleton
    }
}

class RequestCreator internal constructor(private val client: OkHttpClient, private val uri: Uri?) {
    /** Loads the image synchronously; throws IOException when the request fails or the body is no image. */
    fun get(): Bitmap {
        val url = uri?.toString() ?: throw IllegalStateException("No image Uri to load")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val bytes = response.body?.bytes() ?: throw IOException("No body for $url")
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Failed to decode $url")
        }
    }
}
