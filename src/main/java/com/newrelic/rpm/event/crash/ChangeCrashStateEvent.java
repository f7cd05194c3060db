/*
 * Pairs a crash identifier with an open flag; both are fixed at construction and exposed only
 * through read-only getters.
 */
package com.newrelic.rpm.event.crash;

public class ChangeCrashStateEvent {
    private String crashToChangeId;
    private boolean isOpenCrash;

    public ChangeCrashStateEvent(String crashToChangeId, boolean isOpenCrash) {
        this.crashToChangeId = crashToChangeId;
        this.isOpenCrash = isOpenCrash;
    }

    public String getCrashToChangeId() {
        return crashToChangeId;
    }

    public boolean isOpenCrash() {
        return isOpenCrash;
    }
}
