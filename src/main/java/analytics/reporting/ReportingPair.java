/*
 * Bundles an error reporter and an event tracker in final fields that the constructor sets once.
 */
package analytics.reporting;

import tracking.ErrorReporting;

public class ReportingPair {
    public final EventTracker eventTracker;
    public final ErrorReporting reporter;

    public ReportingPair(ErrorReporting reporter, EventTracker eventTracker) {
        this.reporter = reporter;
        this.eventTracker = eventTracker;
    }
}
