/*
 * Carries a single int message id, set once in the constructor and never changed.
 */
package com.newrelic.rpm.event;

public class FeatureNotSuppoertedEvent {

    private int msgId;

    public FeatureNotSuppoertedEvent(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }
}
