// Stand-in for coil.request.ImageRequest (and its Builder): what to load (the data, usually a URL).
package coil.request

import android.content.Context

class ImageRequest private constructor(val context: Context, val data: Any?) {
    class Builder(private val context: Context) {
        private var data: Any? = null
        fun data(data: Any?): Builder = apply { this.data = data }
        fun build(): ImageRequest = ImageRequest(context, data)
    }
}
