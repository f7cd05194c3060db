// Stand-in for com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation (the agent SDK): returns the connection as it is.
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public final class URLConnectionInstrumentation {
    private URLConnectionInstrumentation() {}

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
