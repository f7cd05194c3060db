/*
 * Holds an event reporter plus mutable workflow, screen and detail fields, and forwards each
 * tracked event to the reporter using the enums' display names.
 */
package analytics.reporting;

import com.newrelic.analyticslib.EventNames;
import com.newrelic.analyticslib.ScreenNames;
import com.newrelic.analyticslib.WorkflowNames;

import java.util.Map;

import reporters.EventReporter;

public class EventTracker {
    public String detail;
    public WorkflowNames currentWorkflowName;
    public ScreenNames lastScreenName;
    public final EventReporter reporter;

    /**
     * Both the last screen and the current workflow start at HOME; nothing in this class changes
     * them afterwards.
     */
    public EventTracker(EventReporter reporter) {
        this.reporter = reporter;
        this.lastScreenName = ScreenNames.HOME;
        this.currentWorkflowName = WorkflowNames.HOME;
    }

    public final void trackEvent(WorkflowNames workflowName, EventNames eventName, Map map) {
        this.reporter.recordEvent(workflowName.getDisplayName(), eventName.getDisplayName(), map);
    }
}
