/*
 * Carries a single int message id, the same shape as FeatureNotSuppoertedEvent.
 */
package com.newrelic.rpm.event.account;

public class NoPluginsToDisplayEvent {

    private int msgId;

    public NoPluginsToDisplayEvent(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }
}
