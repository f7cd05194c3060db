/*
 * Holds the result for one GraphName as either a CdsResponse body or a Throwable. Each constructor
 * fills one of the two and sets the other to null, so a null check tells the cases apart.
 */
package com.newrelic.rpm.event.cds;

import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.graphing.GraphName;

public class CdsResponseEvent {

    private final GraphName graphName;
    private final CdsResponse body;
    private final Throwable throwable;

    public CdsResponseEvent(GraphName graphName, CdsResponse body) {
        this.graphName = graphName;
        this.body = body;
        throwable = null;
    }

    public CdsResponseEvent(GraphName graphName, Throwable throwable) {
        this.graphName = graphName;
        this.throwable = throwable;
        body = null;
    }

    public GraphName getGraphName() {
        return graphName;
    }

    /**
     * Null whenever the Throwable constructor was used.
     */
    public CdsResponse getBody() {
        return body;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
