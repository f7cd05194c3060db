/*
 * Lists unit labels for chart ranges, such as PERCENT, MILLISECOND and APDEX. These are followed
 * by constants that share names with GraphName entries, so one value can name either a unit or a
 * graph. The graph names here differ from GraphName's in places, for example MobileActiveUser
 * instead of MobileAppLaunch.
 */
package com.newrelic.rpm.model.graphing;

/**
 * Units for chart ranges, along with graph names
 *
 */
public enum RangeUnit {
    // range units
    PERCENT, MILLISECOND, DEGREES, MB, QUERIES_SECOND, CONNECTION, USERS_MINUTE, SECONDS,
    WORKERS, JOBS, JOBS_SECOND, BITS_SECOND, REQ_SECOND, CONNECTION_SECOND, INDEXES_SECOND, DOCUMENTS,
    COUNT, REQUESTS_MINUTE, REQUESTS_SESSION, CALLS, MB_SECOND,PAGES_MINUTE, APDEX,

    // graph names

    AppserverResponseTime,AppserverApdex,AppserverErrorRate,AppserverThroughput,

    BrowserResponseTime,BrowserApdex,BrowserThroughput,

    ServerCPU,ServerMemory,ServerDiskIO,ServerNetworkIO,SeverFullestDisk, ServerEnvironment,

    MobileActiveUser,MobileHTTPResponseTime,MobileHTTPErrorRate,MobileNetworkFailure,

    TransAppServerResponseTime, TransAppServerApdex, TransAppServerCallCount,TransAppServerThroughput,TransAppServerErrorRate,
    TransBrowserResponseTime, TransBrowserApdex, TransBrowserCallCount,TransBrowserThroughput,
    MobileRequestPerSession,     StackChart, AreaChart,LineChart,ApdexChart, NONE,StackAreaChart, PLUGIN,
    /**
     * The trailing comma before the closing brace is legal Java and adds no constant.
     */
    EVICTIONS_SECOND, TRANSACTIONS_SECOND,
}
