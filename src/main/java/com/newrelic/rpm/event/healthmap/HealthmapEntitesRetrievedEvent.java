/*
 * Carries the outcome of fetching healthmap entities, holding either a response body or a failure,
 * depending on which constructor is used.
 */
package com.newrelic.rpm.event.healthmap;

import com.newrelic.rpm.model.healthmap.HealthmapEntityResponse;

public class HealthmapEntitesRetrievedEvent {

    private HealthmapEntityResponse body;
    private Throwable error;

    public HealthmapEntitesRetrievedEvent(HealthmapEntityResponse body){
        this.body = body;
        // The error is cleared so that success events report null from getError().
        this.error = null;
    }

    public HealthmapEntitesRetrievedEvent(Throwable error){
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
