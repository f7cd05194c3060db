// Stand-in for androidx.exifinterface.media.ExifInterface (exifinterface, an AAR): over the
// platform android.media.ExifInterface, with the orientation helpers the real one adds.
package androidx.exifinterface.media

import java.io.File
import java.io.InputStream

class ExifInterface private constructor(private val exif: android.media.ExifInterface) {
    /**
     * The platform ExifInterface does all parsing here, so the formats read and how they behave
     * follow the device's API level; the library ships its own parser.
     */
    constructor(inputStream: InputStream) : this(android.media.ExifInterface(inputStream))
    constructor(filename: String) : this(android.media.ExifInterface(filename))
    constructor(file: File) : this(android.media.ExifInterface(file))

    fun getAttribute(tag: String): String? = exif.getAttribute(tag)
    fun getAttributeInt(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)
    fun setAttribute(tag: String, value: String?) = exif.setAttribute(tag, value)

    private val orientation: Int get() = getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL)

    fun isFlipped(): Boolean = when (orientation) {
        ORIENTATION_FLIP_HORIZONTAL, ORIENTATION_FLIP_VERTICAL, ORIENTATION_TRANSPOSE, ORIENTATION_TRANSVERSE -> true
        else -> false
    }

    fun getRotationDegrees(): Int = when (orientation) {
        ORIENTATION_ROTATE_90, ORIENTATION_TRANSVERSE -> 90
        ORIENTATION_ROTATE_180, ORIENTATION_FLIP_VERTICAL -> 180
        ORIENTATION_ROTATE_270, ORIENTATION_TRANSPOSE -> 270
        else -> 0
    }

    companion object {
        const val TAG_ORIENTATION = "Orientation"
        const val ORIENTATION_UNDEFINED = 0
        const val ORIENTATION_NORMAL = 1
        const val ORIENTATION_FLIP_HORIZONTAL = 2
        const val ORIENTATION_ROTATE_180 = 3
        const val ORIENTATION_FLIP_VERTICAL = 4
        const val ORIENTATION_TRANSPOSE = 5
        const val ORIENTATION_ROTATE_90 = 6
        const val ORIENTATION_TRANSVERSE = 7
        const val ORIENTATION_ROTATE_270 = 8
    }
}
