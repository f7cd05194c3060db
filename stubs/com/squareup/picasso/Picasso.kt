// Stand-in for com.squareup.picasso.Picasso / RequestCreator / Callback / Transformation (Picasso, Android only):
// get().load(uri).get() fetches the image over HTTP with OkHttp and decodes it with BitmapFactory, on the calling
// thread; with(context).load(..)...into(view[, callback]) does the same on a worker thread, resizes, crops and
// transforms the bitmap and sets it on the view on the main thread; no cache.
package com.squareup.picasso

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class Picasso private constructor() {
    private val client = OkHttpClient()

    fun load(uri: Uri?): RequestCreator = RequestCreator(client, uri)

    fun load(path: String?): RequestCreator = RequestCreator(client, path?.let { Uri.parse(it) })

    companion object {
        private val singleton by lazy { Picasso() }

        @JvmStatic
        fun get(): Picasso = singleton

        @JvmStatic
        fun with(context: Context): Picasso = singleton
    }
}

interface Callback {
    fun onSuccess()
    fun onError()
}

interface Transformation {
    fun transform(source: Bitmap): Bitmap
    fun key(): String
}

class RequestCreator internal constructor(private val client: OkHttpClient, private val uri: Uri?) {
    private var widthRes = 0
    private var heightRes = 0
    private var centerCrop = false
    private val transformations = mutableListOf<Transformation>()

    fun resizeDimen(targetWidthResId: Int, targetHeightResId: Int) = apply { widthRes = targetWidthResId; heightRes = targetHeightResId }
    fun centerCrop() = apply { centerCrop = true }
    fun noPlaceholder() = this
    fun transform(transformation: Transformation) = apply { transformations.add(transformation) }

    fun into(target: ImageView) = into(target, null)

    fun into(target: ImageView, callback: Callback?) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val result = try {
                var bitmap = get()
                if (widthRes != 0 && heightRes != 0) {
                    val w = target.resources.getDimensionPixelSize(widthRes)
                    val h = target.resources.getDimensionPixelSize(heightRes)
                    bitmap = if (centerCrop) {
                        val scale = maxOf(w.toFloat() / bitmap.width, h.toFloat() / bitmap.height)
                        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(w, Math.round(bitmap.width * scale)), maxOf(h, Math.round(bitmap.height * scale)), true)
                        Bitmap.createBitmap(scaled, (scaled.width - w) / 2, (scaled.height - h) / 2, w, h)
                    } else Bitmap.createScaledBitmap(bitmap, w, h, true)
                }
                transformations.forEach { bitmap = it.transform(bitmap) }
                bitmap
            } catch (e: Exception) {
                null
            }
            main.post {
                if (result != null) { target.setImageBitmap(result); callback?.onSuccess() } else callback?.onError()
            }
        }.start()
    }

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
