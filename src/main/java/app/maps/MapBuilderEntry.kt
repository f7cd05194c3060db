/*
 * Gives a live view of one slot of a MapBuilder, reading its key and value arrays at index on
 * every access so later writes show through.
 */
package app.maps

import kotlin.collections.builders.MapBuilder

public class MapBuilderEntry<K, V>(public val map: MapBuilder<K, V>, public val index: Int) : MutableMap.MutableEntry<K, V> {
    override val key: K
        get() = map.keysArray[index] as K

    override val value: V
        get() = map.valuesArray!![index] as V

    /**
     * Rejects writes to a read-only map first, then returns the old value, which is null when the
     * array was just allocated.
     */
    override fun setValue(v: V): V {
        map.checkIsMutable()
        var prevValue = map.valuesArray
        if (prevValue == null) {
            // The values array is only allocated on the first write.
            val length = map.keysArray.size
            if (length < 0) throw IllegalArgumentException("capacity must be non-negative.")
            // The new values array matches the keys array in length so index stays in range.
            prevValue = arrayOfNulls<Any?>(length) as Array<V>
            map.valuesArray = prevValue
        }
        val value = prevValue[index]
        prevValue[index] = v
        return value
    }

    /**
     * Equal to any map entry with the same key and value, not only entries of this class.
     */
    override fun equals(other: Any?) = other is Map.Entry<*, *> && other.key == key && other.value == value

    /**
     * With a key hash of 6 and a value hash of 3, the result is 5.
     */
    override fun hashCode() = key.hashCode() xor value.hashCode()
    override fun toString(): String = "$key=$value"
}
