/*
 * Checks a descriptor's parameter list against one of two rules chosen by kind, and each kind has
 * its own description text. Kind 0 builds a KProperty type from the constructor's parameters in
 * the second parameter's module, then passes it with that parameter's type to a type check. Any
 * other kind requires every parameter to fail a per-parameter check and to have no
 * varargElementType.
 */
package app.rules

import attributes.TypeAttributeSet
import modules.ModuleLookup
import names.ClassIds
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.a_2
import java.util.Collections

public class ArgumentRule(val kind: Int) : Rule {
    override fun test(descriptor: a_2): Boolean {
        return when (kind) {
            0 -> {
                // Precondition: the parameter list needs at least two entries for index 1 to
                // exist.
                val secondParameter = descriptor.S()[1]
                val module = ModuleLookup.moduleOf(secondParameter)
                // The class is looked up in the module of the second parameter.
                val kPropertyClass = kotlin.reflect.jvm.internal.impl.descriptors.a_2.c(module, ClassIds.K_PROPERTY)
                // Star-projected KProperty type, or null when the class is not available in the module
                val kPropertyType = if (kPropertyClass == null) {
                    null
                } else {
                    // Exactly one type argument is passed, built from the constructor's parameter
                    // list.
                    val arguments = Collections.singletonList(
                        kotlin.reflect.jvm.internal.impl.types.f_2(
                            kotlin.collections.b.R0(kPropertyClass.typeConstructor().getParameters())
                        )
                    )
                    kotlin.reflect.jvm.internal.impl.types.d_2.b(
                        TypeAttributeSet.DEFAULT,
                        kPropertyClass.typeConstructor(),
                        arguments,
                        false
                    )
                }
                // A missing KProperty class makes kind 0 return false without running the type
                // check.
                kPropertyType != null && kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.p(
                    kPropertyType,
                    kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.r(secondParameter.getType())
                )
            }
            else -> descriptor.S().all {
                // all() is true on an empty list, so a descriptor with no parameters passes.
                !kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.a(it) && it.varargElementType == null
            }
        }
    }

    companion object {
        /**
         * Any kind other than 0 behaves like VARARGS.
         */
        @JvmField
        val SECOND_PARAMETER = ArgumentRule(0)

        @JvmField
        val VARARGS = ArgumentRule(1)
    }

    override val description: String
        get() = when (kind) {
            0 -> "second parameter must be of type KProperty<*> or its supertype"
            else -> "should not have varargs or parameters with default values"
        }

    override fun describe(descriptor: a_2): String {
        return kotlin.jvm.internal.i.A(this, descriptor)
    }
}
