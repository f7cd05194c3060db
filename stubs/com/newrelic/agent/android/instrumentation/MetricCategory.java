// Stand-in for com.newrelic.agent.android.instrumentation.MetricCategory (the agent SDK): the category a traced method is counted under.
package com.newrelic.agent.android.instrumentation;

public enum MetricCategory {
    NONE,
    VIEW_LOADING,
    VIEW_LAYOUT,
    DATABASE,
    IMAGE,
    JSON,
    NETWORK
}
