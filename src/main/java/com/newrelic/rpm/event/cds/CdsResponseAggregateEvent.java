/*
 * Holds the result for one GraphName as either a CdsResponse body or a Throwable. Each constructor
 * sets one of the two and nulls the other, so a reader tells success from failure by which one is
 * non-null.
 */
package com.newrelic.rpm.event.cds;

import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.graphing.GraphName;

public class CdsResponseAggregateEvent {

    private final GraphName graphName;
    private final CdsResponse body;
    private final Throwable throwable;

    public CdsResponseAggregateEvent(GraphName graphName, CdsResponse body) {
        this.graphName = graphName;
        this.body = body;
        throwable = null;
    }

    public CdsResponseAggregateEvent(GraphName graphName, Throwable throwable) {
        this.graphName = graphName;
        body = null;
        this.throwable = throwable;
    }

    public GraphName getGraphName() {
        return graphName;
    }

    public CdsResponse getBody() {
        return body;
    }

    /**
     * Null when the body constructor was used, so a non-null value here marks the failure case.
     */
    public Throwable getThrowable() {
        return throwable;
    }
}
