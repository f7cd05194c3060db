// Stand-in for coil.memory.MemoryCache (and its Key): an in-memory map of loaded images by key.
package coil.memory

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * This stub declares no maxSize, keys or trimMemory, all of which Coil's MemoryCache also has.
 */
interface MemoryCache {
    val size: Int
    operator fun get(key: Key): Value?
    operator fun set(key: Key, value: Value)
    fun remove(key: Key): Boolean
    fun clear()

    data class Key(val key: String, val extras: Map<String, String> = emptyMap()) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeInt(extras.size)
            for ((k, v) in extras) { dest.writeString(k); dest.writeString(v) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Key> = object : Parcelable.Creator<Key> {
                override fun createFromParcel(source: Parcel): Key {
                    val key = source.readString().orEmpty()
                    val n = source.readInt()
                    val extras = LinkedHashMap<String, String>()
                    repeat(n) { extras[source.readString().orEmpty()] = source.readString().orEmpty() }
                    return Key(key, extras)
                }
                override fun newArray(size: Int): Array<Key?> = arrayOfNulls(size)
            }
        }
    }

    data class Value(val bitmap: Bitmap, val extras: Map<String, Any> = emptyMap())
}
