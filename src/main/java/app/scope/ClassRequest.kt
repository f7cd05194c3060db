/*
 * Value record pairing a ClassId with typeParametersCount; data class equality compares both.
 */
package app.scope

import keys.ClassId

data class ClassRequest(
    val classId: ClassId,
    val typeParametersCount: List<Any>
)
