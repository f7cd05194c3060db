/*
 * Holds a loaded list and its stack trace type as the stack tab state, printed as DataLoaded.
 */
package app.data

import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType

data class DataLoadedWithTrace(val data: List<*>, val stackTraceType: StackTraceType) : StackTabState {
    override fun toString(): String = "DataLoaded(data=$data, stackTraceType=$stackTraceType)"
}
