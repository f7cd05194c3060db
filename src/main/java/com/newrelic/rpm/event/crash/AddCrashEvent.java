/*
 * Carries a crash together with an open flag; both values are set once in the constructor and only
 * read afterwards.
 */
package com.newrelic.rpm.event.crash;

import com.newrelic.rpm.model.crash.Crash;

public class AddCrashEvent {
    private Crash crashToAdd;
    private boolean isOpen;

    public AddCrashEvent(Crash crashToAdd, boolean isOpen) {
        this.crashToAdd = crashToAdd;
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public Crash getCrashToAdd() {
        return crashToAdd;
    }
}
