/*
 * Exception reporter that ignores every exception it receives; its shared INSTANCE serves as a
 * default.
 */
package analytics.reporting;

import reporters.ExceptionReporter;

public final class NoOpExceptionReporter implements ExceptionReporter {
    public static final NoOpExceptionReporter INSTANCE = new NoOpExceptionReporter();

    @Override
    public final void recordException(Exception exc) {
    }
}
