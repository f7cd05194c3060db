/*
 * Provides a shared default ReportingPair built from the no-op transaction reporter and the no-op
 * event tracker singletons.
 */
package analytics.reporting;

import tracking.ErrorReporting;

public final class DefaultReportingPair extends ReportingPair {
    public static final DefaultReportingPair DEFAULT = new DefaultReportingPair(NoOpTransactionReporter.DEFAULT, NoOpEventTracker.INSTANCE);

    public DefaultReportingPair(ErrorReporting reporter, EventTracker eventTracker) {
        super(reporter, eventTracker);
    }
}
