/*
 * Carries the outcome of a paginated healthmap entity fetch, holding either the response body or
 * the error, with the same layout as the non-paginated entity event.
 */
package com.newrelic.rpm.event.healthmap;

import com.newrelic.rpm.model.healthmap.HealthmapEntityResponse;

public class PaginatedHealthmapEntitiesRetrieved {

    private HealthmapEntityResponse body;
    private Throwable error;

    public PaginatedHealthmapEntitiesRetrieved(HealthmapEntityResponse body){
        this.body = body;
        this.error = null;
    }

    public PaginatedHealthmapEntitiesRetrieved(Throwable error){
        // The body is nulled when the event reports a failure.
        this.body = null;
        this.error = error;
    }

    public HealthmapEntityResponse getBody() {
        return body;
    }

    public Throwable getError() {
        return error;
    }
}
