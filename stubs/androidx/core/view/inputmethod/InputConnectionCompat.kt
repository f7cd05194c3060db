// Stand-in for androidx.core.view.inputmethod.InputConnectionCompat / InputContentInfoCompat
// (core, Android only): the listener type and the content info holder.
package androidx.core.view.inputmethod

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle

class InputContentInfoCompat(val contentUri: Uri, val description: ClipDescription, val linkUri: Uri?) {
    fun requestPermission() {}
    fun releasePermission() {}
}

class InputConnectionCompat private constructor() {
    fun interface OnCommitContentListener {
        fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean
    }

    companion object {
        const val INPUT_CONTENT_GRANT_READ_URI_PERMISSION = 0x1
    }
}
