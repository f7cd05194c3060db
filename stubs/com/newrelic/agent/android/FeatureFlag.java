// Stand-in for com.newrelic.agent.android.FeatureFlag (the agent SDK): the features the app switches on or off.
package com.newrelic.agent.android;

public enum FeatureFlag {
    DefaultInteractions,
    LogReporting,
    CrashReporting,
    HttpResponseBodyCapture,
    NetworkRequests,
    NetworkErrorRequests,
    AnalyticsEvents,
    DistributedTracing,
    HandledExceptions,
    AppStartMetrics,
    ApplicationExitReporting
}
