/*
 * Class value that wraps a ClassId and exposes its id and array depth.
 */
package app.types

import config.ApmErrorTraceConfig

internal data class NormalClass(val value: ClassId) : ClassValueBase() {
    val classId: ApmErrorTraceConfig get() = value.classId
    val arrayNestedness: Int get() = value.arrayNestedness
}
