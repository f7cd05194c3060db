package tracking;

import reporters.ExceptionReporter;
import reporters.HttpReporter;

/**
 * The error side of the telemetry: where handled exceptions and HTTP transactions are reported.
 */
public class ErrorReporting {
    public final ExceptionReporter exceptionReporter;
    public final HttpReporter httpReporter;

    public ErrorReporting(ExceptionReporter exceptionReporter, HttpReporter httpReporter) {
        this.exceptionReporter = exceptionReporter;
        this.httpReporter = httpReporter;
    }
}
