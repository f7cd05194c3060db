/*
 * Abstract rule base: description returns message for every kind, and describe passes itself and
 * the descriptor to the same call for every kind.
 */
package app.rules

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.a_2

public abstract class DescribedRule(val message: String, val kind: Int) : Rule {

    override val description: String
        get() = when (kind) {
            0 -> message
            else -> message
        }

    override fun describe(descriptor: a_2): String {
        return when (kind) {
            0 -> kotlin.jvm.internal.i.A(this, descriptor)
            else -> kotlin.jvm.internal.i.A(this, descriptor)
        }
    }
}
