// Stand-in for com.newrelic.agent.android.api.v2.TraceFieldInterface (the agent SDK): lets the agent hand an
// instrumented activity or fragment its trace.
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
