/*
 * Exposes a MapBuilder's values as a collection view: reads go to the map, removals write through
 * after checkIsMutable, and additions always throw. Removing one value finds a single matching
 * live slot and hands its index to map.l, so only one occurrence goes per call.
 */
package app.maps

import collections.AbstractMutableCollection
import kotlin.collections.builders.MapBuilder

class MapBuilderValues<K : Any, V : Any>(val map: MapBuilder<K, V>) : AbstractMutableCollection<V>() {
    override fun clear() = map.clear()

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: V): Boolean {
        // A read-only map fails here before any search.
        map.checkIsMutable()
        // Scan from the end for the last live slot holding the value.
        var index = -1
        var i = map.length
        while (--i >= 0) {
            // Only slots with a non-negative presenceArray entry count; if slots 1 and 4 both hold
            // x, slot 4 is taken and slot 1 stays.
            if (map.presenceArray[i] >= 0 && map.valuesArray!![i] == element) {
                index = i
                break
            }
        }
        // No matching live slot leaves the map untouched and returns false.
        return if (index < 0) false
        else {
            map.l(index)
            true
        }
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        // Mutability is checked before super walks the values.
        map.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun contains(element: V) = map.containsValue(element)
    override val size: Int get() = map.r
    override fun isEmpty(): Boolean = map.isEmpty()
    /**
     * Mode 2 makes the shared iterator yield values.
     */
    override fun iterator(): MutableIterator<V> = MapBuilderIterator(map, 2)
}
