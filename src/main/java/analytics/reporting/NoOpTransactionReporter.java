/*
 * Error-reporting subclass whose DEFAULT instance is built from the no-op exception reporter and
 * the no-op HTTP reporter, and serves as the error reporter of DefaultReportingPair.DEFAULT.
 */
package analytics.reporting;

import reporters.ExceptionReporter;
import reporters.HttpReporter;

import tracking.ErrorReporting;

public final class NoOpTransactionReporter extends ErrorReporting {
    public static final NoOpTransactionReporter DEFAULT = new NoOpTransactionReporter(NoOpExceptionReporter.INSTANCE, NoOpReporter.httpInstance);

    public NoOpTransactionReporter(ExceptionReporter exceptionReporter, HttpReporter httpReporter) {
        super(exceptionReporter, httpReporter);
    }
}
