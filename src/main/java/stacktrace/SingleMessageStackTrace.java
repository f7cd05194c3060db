/*
 * Produces a fixed stack trace that holds only the constructor's message, as one TraceStackItem
 * with both flags false. The map is ignored, and the stackTraceType is passed through unchanged.
 */
package stacktrace;

import app.errors.model.TraceStackItem;

import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType;
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace;

import java.util.Collections;
import java.util.Map;

public final class SingleMessageStackTrace extends charts.ChartStyler {
    public final String message;

    public SingleMessageStackTrace(String message) {
        super();
        this.message = message;
    }

    @Override // charts.ChartStyler
    public final ErrorDetailOccurrenceStackTrace buildStackTrace(StackTraceType stackTraceType, Map map) {
        // Collections.singletonList gives a one-element list that cannot be changed.
        return new ErrorDetailOccurrenceStackTrace(Collections.singletonList(new TraceStackItem(false, message, false)), stackTraceType, true);
    }
}
