// Stand-in for com.newrelic.agent.android.sessionReplay.SessionReplay (the agent SDK): only its event ordering, which the
// app's shared comparator calls as a(SessionReplay, RRWebEvent, RRWebEvent): by timestamp.
package com.newrelic.agent.android.sessionReplay;

import com.newrelic.agent.android.sessionReplay.models.RRWebEvent;

public class SessionReplay {
    public static int a(SessionReplay replay, RRWebEvent first, RRWebEvent second) {
        return Long.compare(first.timestamp, second.timestamp);
    }
}
