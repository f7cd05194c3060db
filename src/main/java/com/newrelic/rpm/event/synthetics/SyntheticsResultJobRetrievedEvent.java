/*
 * Wraps one SyntheticsJob as an event object, returning the same reference given to the
 * constructor.
 */
package com.newrelic.rpm.event.synthetics;

import com.newrelic.rpm.model.synthetics.SyntheticsJob;

public class SyntheticsResultJobRetrievedEvent {

    private SyntheticsJob job;

    public SyntheticsResultJobRetrievedEvent(SyntheticsJob job) {
        this.job = job;
    }

    public SyntheticsJob getJob() {
        return job;
    }
}
