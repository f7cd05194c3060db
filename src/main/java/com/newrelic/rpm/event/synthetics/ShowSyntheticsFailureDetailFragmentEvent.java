package com.newrelic.rpm.event.synthetics;

import android.os.Bundle;

/**
 *  Event to show the Synthetics failure detail fragment.
 */
public class ShowSyntheticsFailureDetailFragmentEvent {

    private Bundle args;

    /**
     * Keeps the caller's Bundle itself, so later changes to it show here.
     */
    public ShowSyntheticsFailureDetailFragmentEvent(Bundle args) {
        this.args = args;
    }

    public Bundle getArgs() {
        return args;
    }
}
