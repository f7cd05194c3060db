// Stand-in for com.newrelic.agent.android.tracing.Trace (the agent SDK): one traced method call.
package com.newrelic.agent.android.tracing;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the agent's Trace, no parent, children or id are kept.
 */
public class Trace {
    public final String displayName;
    public final long entryTimestamp = System.currentTimeMillis();
    public long exitTimestamp;
    public final List<String> params;

    public Trace(String displayName, List<String> params) {
        this.displayName = displayName;
        this.params = params == null ? new ArrayList<>() : new ArrayList<>(params);
    }

    @Override
    public String toString() {
        return displayName;
    }
}
