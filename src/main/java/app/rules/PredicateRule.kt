/*
 * Abstract rule base whose test compares the descriptor's p with the predicate applied to a value
 * taken from the descriptor. Its description reads "must return" plus returnType.
 */
package app.rules

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.a_2

public abstract class PredicateRule(returnType: String, val predicate: (Any) -> Any?) : Rule {
    val message = "must return $returnType"

    override fun test(descriptor: a_2): Boolean =
        descriptor.p == predicate(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.e(descriptor))

    override val description: String
        get() = message

    override fun describe(descriptor: a_2): String = kotlin.jvm.internal.i.A(this, descriptor)
}
