/*
 * Pairs a list of SyntheticsEvent failures with the GraphName they belong to; both references are
 * stored as given, with no copying or null checks.
 */
package com.newrelic.rpm.event.synthetics;

import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.synthetics.SyntheticsEvent;

import java.util.List;

public class SyntheticsFailuresEvent {

    private List<SyntheticsEvent> failures;
    private GraphName graphName;

    public SyntheticsFailuresEvent(List<SyntheticsEvent> failures, GraphName graphName) {
        this.failures = failures;
        this.graphName = graphName;
    }

    public GraphName getGraphName() {
        return graphName;
    }

    public List<SyntheticsEvent> getFailures() {
        return failures;
    }
}
