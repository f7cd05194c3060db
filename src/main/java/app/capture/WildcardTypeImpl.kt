/*
 * IMPLEMENTS JAVA'S WILDCARD TYPE FROM AT MOST ONE UPPER AND ONE LOWER BOUND. A NULL UPPER BOUND
 * IS REPORTED AS OBJECT AND A NULL LOWER BOUND AS AN EMPTY ARRAY. EQUALITY AND HASHING COMPARE
 * THOSE REPORTED ARRAYS, SO THIS TYPE MATCHES ANY WILDCARD TYPE WITH THE SAME BOUNDS, WHOEVER
 * BUILT IT.
 */
package app.capture

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/** WILDCARD TYPE IMPLEMENTATION OF A WILDCARD TYPE IN JAVA */
class WildcardTypeImpl(
    val upperBound: Type?,
    val lowerBound: Type?,
) : WildcardType {
    override fun getUpperBounds(): Array<out Type> = arrayOf(
        upperBound ?: Any::class.java
    )

    override fun getLowerBounds(): Array<out Type> = when (lowerBound) {
        null -> arrayOf()
        else -> arrayOf(lowerBound)
    }

    /**
     * A LOWER BOUND TAKES PRIORITY OVER THE UPPER ONE. AN UPPER BOUND OF OBJECT PRINTS AS A BARE
     * ?, SO NULL AND OBJECT UPPER BOUNDS READ THE SAME.
     */
    override fun getTypeName(): String = when {
        lowerBound != null -> "? super ${kotlin.reflect.b.a(lowerBound)}"
        upperBound != null && upperBound != Any::class.java ->
            "? extends ${kotlin.reflect.b.a(upperBound)}"
        else -> "?"
    }

    override fun equals(other: Any?): Boolean =
        other is WildcardType
                && upperBounds.contentEquals(other.getUpperBounds())
                && lowerBounds.contentEquals(other.getLowerBounds())

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    override fun toString(): String = typeName

    companion object {

        /** THE UNBOUNDED WILDCARD TYPE (?) */
        val UNBOUNDED = WildcardTypeImpl(upperBound = null, lowerBound = null)
    }
}
