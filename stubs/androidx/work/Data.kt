// Stand-in for androidx.work.Data and workDataOf: an immutable key/value map handed to a worker as its
// input. build() refuses payloads larger than WorkManager's 10 KB limit, like the library does.
package androidx.work

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

class Data internal constructor(private val values: Map<String, Any?>) {

    val keyValueMap: Map<String, Any?> get() = values

    fun getString(key: String): String? = values[key] as? String
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue
    fun getInt(key: String, defaultValue: Int): Int = (values[key] as? Number)?.toInt() ?: defaultValue
    fun getLong(key: String, defaultValue: Long): Long = (values[key] as? Number)?.toLong() ?: defaultValue

    override fun equals(other: Any?): Boolean = other is Data && other.values == values
    override fun hashCode(): Int = values.hashCode()
    override fun toString(): String = "Data $values"

    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun putString(key: String, value: String?): Builder = apply { values[key] = value }
        fun putBoolean(key: String, value: Boolean): Builder = apply { values[key] = value }
        fun putInt(key: String, value: Int): Builder = apply { values[key] = value }
        fun putLong(key: String, value: Long): Builder = apply { values[key] = value }

        /** Accepts the types WorkManager stores: null, boxed primitives, String and their arrays. */
        fun put(key: String, value: Any?): Builder = apply {
            when (value) {
                null, is Boolean, is Byte, is Int, is Long, is Float, is Double, is String,
                is BooleanArray, is ByteArray, is IntArray, is LongArray, is FloatArray, is DoubleArray -> values[key] = value
                is Array<*> -> values[key] = value
                else -> throw IllegalArgumentException("Key $key has invalid type ${value.javaClass}")
            }
        }

        fun putAll(map: Map<String, Any?>): Builder = apply { map.forEach { (k, v) -> put(k, v) } }

        fun build(): Data {
            val data = Data(LinkedHashMap(values))
            val size = data.serializedSize()
            check(size <= MAX_DATA_BYTES) { "Data cannot occupy more than $MAX_DATA_BYTES bytes when serialized ($size)" }
            return data
        }
    }

    internal fun serializedSize(): Int {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { out ->
            out.writeInt(values.size)
            for ((k, v) in values) { out.writeUTF(k); out.writeObject(v) }
        }
        return bytes.size()
    }

    companion object {
        const val MAX_DATA_BYTES = 10 * 1024
        @JvmField val EMPTY = Data(emptyMap())
    }
}

fun workDataOf(vararg pairs: Pair<String, Any?>): Data {
    val builder = Data.Builder()
    for ((k, v) in pairs) builder.put(k, v)
    return builder.build()
}
