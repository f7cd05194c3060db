/*
 * Visits class declarations and, for each one other than owner whose memberScope() is a
 * StaticMemberScope, adds the results of predicate on that scope to the shared collected set.
 */
package app.reflect

import app.core.VoidResult
import app.scope.ClassDeclaration
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.e

class SupertypeCollector(
    val owner: e,
    val collected: MutableSet<ClassDeclaration>,
    val predicate: StaticMemberScope.() -> Collection<ClassDeclaration>
) : kotlin.jvm.internal.i() {
    override fun L(): Any = VoidResult.VALUE

    /**
     * Returns false after collecting from a StaticMemberScope. It returns true for owner itself
     * and for any declaration whose scope is of another kind.
     */
    override fun d(o: Any?): Boolean {
        val item = o as ClassDeclaration
        if (item !== owner) {
            val superClass = item.memberScope()
            if (superClass is StaticMemberScope) {
                collected.addAll(superClass.predicate())
                return false
            }
        }

        return true
    }
}
