package inlines

import db.r_2
import app.scope.O_2
import app.scope.e
import app.scope.j
import app.scope.s_2

internal object InlineClasses {
    init {
        Ma.b.j(Ma.c_2("kotlin.jvm.JvmInline"))
    }

    /**
     * Both checks must hold; any other descriptor type gives false.
     */
    internal fun isInlineClassDescriptor(descriptor: j): Boolean = descriptor is e && descriptor.o0() is s_2

    /**
     * False when type.J().i() yields null.
     */
    fun isInlineClassType(type: r_2): Boolean = type.J().i()?.let { isInlineClassDescriptor(it) } ?: false

    // True when the property has no receiver and carries the value name of its containing inline class.
    fun isInlineClassValueProperty(property: O_2): Boolean {
        if(property.c0() != null) return false
        // A failed cast or a null at any step leaves valueName null.
        val valueName = property.i_3().let{ it as? e }?.o0()?.let{ representation -> representation as? s_2}?.a
        return valueName == property.name
    }

    @JvmField
    val defaultFlags = 0
}
