/*
 * Presents a MapBuilder's entries (mode 0) or keys (any other mode) as a set. Elements can never
 * be added through it, while clear and the remove methods write straight through to the map after
 * checkIsMutable. Membership in mode 0 needs both key and value to match; in other modes only the
 * key counts. The iterator is a MapBuilderIterator built with mode 0 for entries and 1 for
 * everything else.
 */
package app.maps

import collections.AbstractMutableSet
import kotlin.collections.builders.MapBuilder

class MapBuilderSetView<K : Any, V : Any>(val map: MapBuilder<K, V>, val mode: Int) : AbstractMutableSet<Any>(0) {

    /**
     * Both branches throw, so the set cannot grow through this view whatever the element.
     */
    override fun add(element: Any): Boolean {
        when (mode) {
            0 -> {
                element as Map.Entry<K, V>
                throw UnsupportedOperationException()
            }

            else -> {
                throw UnsupportedOperationException()
            }
        }
    }
    override fun addAll(elements: Collection<Any>): Boolean {
        when (mode) {
            0 -> {
                throw UnsupportedOperationException()
            }

            else -> {
                throw UnsupportedOperationException()
            }
        }
    }

    override fun clear() {
        when (mode) {
            0 -> map.clear()
            else -> map.clear()
        }
    }

    /**
     * In entry mode a non-entry, a missing key or a differing value each returns false; with the
     * map holding a=1, removing a=2 leaves it unchanged.
     */
    override fun remove(element: Any): Boolean {
        when (mode) {
            0 -> {
                if (element !is Map.Entry<*, *>) return false
                map.checkIsMutable()
                val index = map.findKey(element.key as K)
                if (index < 0) return false
                // The value is compared before map.l runs, so only an exact key and value match
                // reaches it.
                if (map.valuesArray!![index] != element.value) return false
                map.l(index)
                return true
            }

            else -> {
                // In key mode the element itself is the key, and the value plays no part.
                map.checkIsMutable()
                val index = map.findKey(element as K)

                return if (index < 0) false
                else {
                    map.l(index)
                    true
                }
            }
        }
    }

    override fun removeAll(elements: Collection<Any>): Boolean {
        when (mode) {
            0 -> {
                // Checking mutability first makes a read-only map fail even when the argument
                // would not change anything.
                map.checkIsMutable()
                return super.removeAll(elements)
            }

            else -> {
                map.checkIsMutable()
                return super.removeAll(elements)
            }
        }
    }

    override fun retainAll(elements: Collection<Any>): Boolean {
        when (mode) {
            0 -> {
                // Same order as removeAll: the mutability check runs before super walks the set.
                map.checkIsMutable()
                return super.retainAll(elements)
            }

            else -> {
                map.checkIsMutable()
                return super.retainAll(elements)
            }
        }
    }

    override fun contains(element: Any): Boolean {
        when (mode) {
            0 -> {
                if (element !is Map.Entry<*, *>) return false

                val index = map.findKey(element.key as K)
                // An entry whose key exists but whose value differs is reported as absent.
                return index >= 0 && map.valuesArray!![index] == element.value
            }

            else -> return map.containsKey(element as K)
        }
    }

    override fun containsAll(elements: Collection<Any>): Boolean {
        when (mode) {
            // Entry mode lets the map compare all entries; other modes fall back to super checking
            // each element.
            0 -> return map.containsAllEntries(elements)
            else -> return super.containsAll(elements)
        }
    }

    override val size: Int
        get() {
            when (mode) {
                0 -> return map.r
                else -> return map.r

            }
        }

    override fun isEmpty(): Boolean {
        when (mode) {
            0 -> return map.isEmpty()
            else -> return map.isEmpty()
        }
    }

    override fun iterator(): MutableIterator<Any> {
        when (mode) {
            // Mode 0 keeps entries; any other mode, including values, maps to iterator mode 1.
            0 -> return MapBuilderIterator(map, 0)
            else -> return MapBuilderIterator(map, 1)
        }
    }
}
