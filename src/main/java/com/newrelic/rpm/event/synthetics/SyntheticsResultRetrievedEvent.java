/*
 * Wraps one SyntheticsResult as an event object; the getter returns the exact reference given to
 * the constructor.
 */
package com.newrelic.rpm.event.synthetics;

import com.newrelic.rpm.model.synthetics.SyntheticsResult;

public class SyntheticsResultRetrievedEvent {
    private SyntheticsResult result;

    public SyntheticsResultRetrievedEvent(SyntheticsResult result) {
        this.result = result;
    }

    public SyntheticsResult getResult() {
        return result;
    }
}
