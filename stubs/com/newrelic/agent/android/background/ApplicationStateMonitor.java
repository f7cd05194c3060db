// Stand-in for com.newrelic.agent.android.background.ApplicationStateMonitor (the agent SDK): counts started activities.
package com.newrelic.agent.android.background;

/**
 * Unlike the agent's monitor, no listeners hear of state changes.
 */
public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int started;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        started++;
    }

    public synchronized void activityStopped() {
        if (started > 0) started--;
    }

    public synchronized boolean isForegrounded() {
        return started > 0;
    }
}
