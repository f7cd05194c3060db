/*
 * A class id with an array depth, printed as nested kotlin/Array types.
 */
package app.types

import config.ApmErrorTraceConfig

internal data class ClassId(val classId: ApmErrorTraceConfig, val arrayNestedness: Int) {
    /**
     * Depth 2 prints kotlin/Array<kotlin/Array<X>>; a depth of 0 or below prints X alone.
     */
    override fun toString(): String = StringBuilder().apply {
        for (i in 0 until arrayNestedness) append("kotlin/Array<")
        append(classId)
        for (i in 0 until arrayNestedness) append(">")
    }.toString()
}
