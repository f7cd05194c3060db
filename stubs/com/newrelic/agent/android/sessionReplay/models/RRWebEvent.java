// Stand-in for com.newrelic.agent.android.sessionReplay.models.RRWebEvent (the agent SDK): a recorded session-replay event.
package com.newrelic.agent.android.sessionReplay.models;

public class RRWebEvent {
    public int type;
    public long timestamp;

    public RRWebEvent(int type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }
}
