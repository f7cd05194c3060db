/*
 * Wraps the NRUser passed to the constructor and returns that same reference from getCurrentUser,
 * with no null check.
 */
package com.newrelic.rpm.event;

import com.newrelic.rpm.model.login.NRUser;

public class IncidentAcknowledgedEvent {
    private NRUser currentUser;

    public IncidentAcknowledgedEvent(NRUser currentUser) {
        this.currentUser = currentUser;
    }

    public NRUser getCurrentUser() {
        return currentUser;
    }
}
