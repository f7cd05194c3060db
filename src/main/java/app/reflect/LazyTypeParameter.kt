/*
 * Defines a type parameter backed by a Java type variable. It takes the variable's name, is always
 * invariant at the given index, and its storage and source element come from the context
 * components. computeUpperBounds turns the Java bounds into resolved types, and adjustBounds
 * passes a bound list to the components' boundsEnhancer together with this parameter and its
 * context.
 */
package app.reflect

import app.attributes.TypeAttributesFactory
import app.descriptors.TypeParameterBase
import app.java.JavaClassifierType
import app.java.JavaTypeParameter
import app.lazy.ContextComponents
import app.lazy.LazyContext
import app.names.Name
import app.scope.DeclarationOwner
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.Variance

public class LazyTypeParameter(
    public val context: LazyContext,
    public val javaTypeParameter: JavaTypeParameter,
    index: Int,
    containingDeclaration: DeclarationOwner
) : TypeParameterBase(
    (context.components as ContextComponents).storage,
    containingDeclaration,
    kotlin.reflect.jvm.internal.impl.load.java.lazy.b(context, javaTypeParameter, false),
    Name.identifier(javaTypeParameter.typeVariable.name),
    Variance.INVARIANT,
    false,
    index,
    (context.components as ContextComponents).sourceElement
) {
    override fun adjustBounds(list: List<*>): List<*> {
        return (context.components as ContextComponents).boundsEnhancer.enhance(this, list, context)
    }

    /**
     * Each Java bound is wrapped in a JavaClassifierType and resolved through the context's
     * typeResolver with COMMON usage attributes that point back to this parameter. If there are no
     * bounds, the result is a single bound that d_2.a builds from the builtIns' Any and nullable
     * Any, so the list is never empty.
     */
    override fun computeUpperBounds(): List<*> {
        val upperBounds = mutableListOf<JavaClassifierType>()

        javaTypeParameter.typeVariable.bounds.forEach { it ->
            upperBounds.add(JavaClassifierType(it))
        }

        // T0() of the wrapped bounds decides the Object check; the rest of the list is not
        // inspected.
        val erased = upperBounds.T0()
        // A single Object bound counts as no bound at all
        val bounds = if (erased?.reflectType == Any::class.java) {
            emptyList<JavaClassifierType>()
        } else {
            upperBounds
        }
        val components = context.components as ContextComponents
        return if (bounds.isEmpty()) {
            listOf(
                kotlin.reflect.jvm.internal.impl.types.d_2.a(
                    components.module.builtIns.anyType(),
                    components.module.builtIns.nullableAnyType()
                )
            )
        } else {
            bounds.map {
                (context.typeResolver as kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2)
                    .c(it, TypeAttributesFactory.create(TypeUsage.COMMON, false, this, 3))
            }
        }
    }
}
