/*
 * Two helpers over kotlin-reflect descriptor types: a class lookup with a fallback, and a
 * recursive Boolean test.
 */
package app.util

import app.scope.L_2

// Copies of kotlin-reflect internals (descriptor lookups) under shrunk names; nothing calls them.

fun findDescriptorFor(kClass: app.scope.S): pa.n {
    val map = xa.k.d[kClass] as pa.n?
    if (map != null) {
        return map
    } else {
        return pa.o_2.g(kClass)
    }
}

internal fun db.r_2.isTopLevelDescriptor(): Boolean {
    val descriptor = this.J().i()
    if (descriptor == null || !Pa.d_2.a(descriptor)
        || kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g(descriptor as pa.e) == ma.i.g) {
        // Reached when a check above fails; the result is true only if the value is an L_2 whose
        // derived value passes this same test.
        val typeParameter = this.J().i() as? L_2
        if (typeParameter == null || !kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.h(typeParameter).isTopLevelDescriptor()) {
            return false
        }
    }
    return true
}
