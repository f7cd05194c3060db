// Stand-in for androidx.glance.action.ActionParameters, its Key/Pair, and actionParametersOf: the
// typed extras an action carries (they become Intent extras when the action starts an activity).
package androidx.glance.action

abstract class ActionParameters internal constructor() {

    class Key<T : Any>(val name: String) {
        infix fun to(value: T): Pair<T> = Pair(this, value)
        override fun equals(other: Any?): Boolean = other is Key<*> && other.name == name
        override fun hashCode(): Int = name.hashCode()
        override fun toString(): String = name
    }

    class Pair<T : Any> internal constructor(internal val key: Key<T>, internal val value: T) {
        override fun toString(): String = "$key=$value"
    }

    abstract operator fun <T : Any> get(key: Key<T>): T?
    abstract operator fun <T : Any> contains(key: Key<T>): Boolean
    abstract fun isEmpty(): Boolean
    abstract fun asMap(): Map<Key<out Any>, Any>
}

/**
 * Glance's MutableActionParameters is public with set, remove and clear, and ActionParameters has
 * getOrDefault; here the class is internal and read-only, and getOrDefault is absent.
 */
internal class MutableActionParameters(private val map: MutableMap<ActionParameters.Key<out Any>, Any>) : ActionParameters() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: Key<T>): T? = map[key] as T?
    override fun <T : Any> contains(key: Key<T>): Boolean = key in map
    override fun isEmpty(): Boolean = map.isEmpty()
    override fun asMap(): Map<Key<out Any>, Any> = map.toMap()
    override fun equals(other: Any?): Boolean = other is MutableActionParameters && other.map == map
    override fun hashCode(): Int = map.hashCode()
    override fun toString(): String = "ActionParameters$map"
}

fun actionParametersOf(vararg pairs: ActionParameters.Pair<out Any>): ActionParameters =
    MutableActionParameters(pairs.associateTo(LinkedHashMap()) { kotlin.Pair(it.key, it.value) })
