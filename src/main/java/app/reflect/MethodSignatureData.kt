/*
 * Holds a method signature (return type, value parameters, type parameters and errors) with value
 * equality over exactly those four fields. toString also prints a receiverType of null and
 * hasStableParameterNames of false, neither of which is stored.
 */
package app.reflect

import app.hashing.HashCodes
import db.ClassDescriptor

class MethodSignatureData(
    val returnType: ClassDescriptor,
    val valueParameters: List<*>,
    val typeParameters: ArrayList<*>,
    val errors: List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MethodSignatureData) return false

        if (returnType != other.returnType) return false
        if (valueParameters != other.valueParameters) return false
        if (typeParameters != other.typeParameters) return false
        if (errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        // The receiver type is always null and stable parameter names always false, so both add 0.
        val result = returnType.hashCode() * 961
        val withValueParameters = HashCodes.combine(valueParameters, result, 31)
        return (typeParameters.hashCode() + withValueParameters) * 961 + errors.hashCode()
    }

    override fun toString(): String =
        "MethodSignatureData(returnType=$returnType, receiverType=null, valueParameters=$valueParameters" +
            ", typeParameters=$typeParameters, hasStableParameterNames=false, errors=$errors)"
}
