// Stand-in for com.newrelic.agent.android.AndroidAgentImpl (the agent SDK): only its transaction ordering, which the
// app's shared comparator calls as a(TransactionData, TransactionData): oldest first.
package com.newrelic.agent.android;

import com.newrelic.agent.android.api.common.TransactionData;

public final class AndroidAgentImpl {
    private AndroidAgentImpl() {}

    public static int a(TransactionData first, TransactionData second) {
        return Long.compare(first.getTimestamp(), second.getTimestamp());
    }
}
