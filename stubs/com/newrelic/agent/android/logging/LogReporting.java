// Stand-in for com.newrelic.agent.android.logging.LogReporting (the agent SDK): keeps the log level it is given.
package com.newrelic.agent.android.logging;

public final class LogReporting {
    private static volatile String logLevel = "NONE";

    private LogReporting() {}

    public static void setLogLevel(String level) {
        logLevel = level == null ? "NONE" : level.toUpperCase(java.util.Locale.ROOT);
    }

    public static String getLogLevel() {
        return logLevel;
    }
}
