package app.capture

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/** GENERIC ARRAY TYPE IMPLEMENTATION OF A GENERIC ARRAY TYPE IN JAVA */
class GenericArrayTypeImpl(val componentType: Type) : GenericArrayType {

    /**
     * @return  the [Type] that represents the element type of the
     * array.  The [Type] is a parameterized type, a type
     * variable, or a array type
     */
    override fun getGenericComponentType(): Type = componentType

    override fun getTypeName(): String = "${kotlin.reflect.b.a(componentType)}[]"
    /**
     * EQUAL TO ANY GenericArrayType WITH AN EQUAL COMPONENT TYPE, NOT ONLY THIS CLASS.
     */
    override fun equals(other: Any?): Boolean =
        other is GenericArrayType && componentType == other.genericComponentType

    /**
     * THE HASH USES ONLY THE COMPONENT TYPE, MATCHING WHAT equals COMPARES.
     */
    override fun hashCode(): Int = componentType.hashCode()
    override fun toString(): String = typeName
}
