/*
 * Event tracker whose shared INSTANCE reports to the no-op event reporter, so tracked events are
 * discarded.
 */
package analytics.reporting;

import reporters.EventReporter;

public final class NoOpEventTracker extends EventTracker {
    public static final NoOpEventTracker INSTANCE = new NoOpEventTracker(NoOpReporter.eventInstance);

    public NoOpEventTracker(EventReporter eventReporter) {
        super(eventReporter);
    }
}
