/*
 * Holds the NRUser passed in and returns that same reference from getUser.
 */
package com.newrelic.rpm.event.account;

import com.newrelic.rpm.model.login.NRUser;

public class RemoveUserClickedEvent {
    private NRUser user;

    public RemoveUserClickedEvent(NRUser user) {
        this.user = user;
    }

    public NRUser getUser() {
        return user;
    }
}
