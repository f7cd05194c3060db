package charts

import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace

/**
 * The arguments of a stack trace detail (stacktrace.MessageStackTrace, AccountStackTrace,
 * MobileCrashStackTrace, SingleMessageStackTrace, ListStackTrace): each builds the occurrence's
 * stack trace from the loaded values ("stackTrace", …) and the trace's type.
 */
abstract class ChartStyler {
    abstract fun buildStackTrace(stackTraceType: StackTraceType, map: Map<*, *>): ErrorDetailOccurrenceStackTrace
}
