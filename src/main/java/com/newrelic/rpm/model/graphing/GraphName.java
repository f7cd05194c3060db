/*
 * Enumerates the identifiers that choose which graph a card or button shows. It mixes metric
 * graphs for app server, browser, server, mobile, transactions, plugins, synthetics, APM and KPI
 * cards with chart-style markers such as StackChart and NONE. Constants travel on CardTag and
 * MPButtonTag to tie a view to its model. Many names also exist in RangeUnit, but not all of them:
 * MobileAppLaunch has no RangeUnit counterpart, so RangeUnit.valueOf on its name throws
 * IllegalArgumentException.
 */
package com.newrelic.rpm.model.graphing;

/**
 * used to name the graphs that will be put int he application
 * these names are used to map the correct view to the model
 *
 */
public enum GraphName {
    // Generic no name graphs
    AppserverResponseTime,
    AppserverApdex,
    AppserverErrorRate,
    AppserverThroughput,

    BrowserResponseTime,
    BrowserApdex,
    BrowserThroughput,
    // server graph type
    ServerCPU, ServerMemory, ServerDiskIO, ServerNetworkIO, SeverFullestDisk, ServerEnvironment,

    //mobile section
    MobileAppLaunch,
    MobileHTTPResponseTime,
    MobileHTTPErrorRate,
    MobileNetworkFailure,

    // transaction graphs
    // web
    TransAppServerResponseTime,
    TransAppServerApdex,
    TransAppServerCallCount,
    TransAppServerThroughput,
    TransAppServerErrorRate,

    // browser
    TransBrowserResponseTime,
    TransBrowserApdex,
    TransBrowserCallCount,
    TransBrowserThroughput,

    //mobile
    MobileRequestPerSession,
    //Type of chart
    StackChart,
    AreaChart,
    LineChart,
    ApdexChart,
    NONE,
    //StackAreaChart
    StackAreaChart,
    PLUGIN,
    MEME_CACHE_MISSED_GET_PERCENT,

    MEM_CACHE_MEMEORY_PERCENT,
    MEM_CACHE_EVICTIONS_SECOND,
    MEM_CACHE_CONNECTIONS,
    F5_GLOBAL_CPU_PERCENT,
    F5_THROUGHPUT_BITS_SEC,
    F5_HTTP_REQUESTS_SEC,
    F5_GLOBAL_TRANSACTIONS_SEC,
    F5_GLOBAL_CONNECTIONS_SEC,
    ELASTIC_DOC_COUNT, ELASTIC_STORE_SIZE_MB, ELASTIC_INDEXES_SEC,
    /**
     * TEST, TEST_ONE and TEST_TWO are ordinary constants, and values() returns them like any
     * other.
     */
    ELASTIC_QUERIES_SEC, TEST, TEST_ONE, TEST_TWO, RESQUE_TOTAL_WORKERS,
    RESQUE_FAILED_JOBS, RESQUE_PENDING_JOBS, RESQUE_FAILED_RATE,
    RESQUE_PROCESSING_RATE, SQL_VOLUME_WRITES, SQL_VOLUME_READS,
    SQL_CONNECTIONS_CONNECTED, SQL_REPLICATION_LAG, JUNIPER_ROUTING_ENGINE_PERCENT,
    JUNIPER_ROUTING_ENGINE_MB, JUNIPER_ROUTING_ENGINE_DEGREES, COMPONENT,

    APPTRANS_RESPONSE,
    APPTRANS_THROUGHPUT,

    MobileCrash,
    MobileCrashUsersEffected,
    MobileCrashRate,
    MobileCrashCrashes,
    MobileCrashDate,
    MobileCrashDetail,

    BrowserPLTime,
    BrowserPLThroughput,
    BrowserAjaxTime,
    BrowserAjaxThroughput,
    BrowserJSError,
    BrowserPLApdex,

    SYNTHETICS_LOAD_TIMES,
    SYNTHETICS_LOAD_SIZE,
    SYNTHETICS_FAILURE,
    SYNTHETICS_AVAILABILITY,
    SYNTHETICS_SLOWEST_RESULTS,
    SYNTHETICS_NETWORK_TIMINGS,
    SYNTHETICS_RESOURCE_LOAD_TIME,
    SYNTHETICS_THIRD_PARTY_TIME,
    SYNTHETICS_HTTP_RESPONSE_CODES,
    SYNTHETICS_FREQUENCY,

    APM_CARD_VALS,
    APM_NONWEB_THROUGHPUT,
    APM_NONWEB_TRANSACTION_TIME,

    KPI_APDEX,
    KPI_RESPONSE,
    KPI_THROUGHPUT,
    KPI_ERROR,
    KPI_CPU,
    KPI_MEMORY,
    /**
     * Add new constants at the end to keep existing ordinal() values, because inserting one
     * earlier shifts every later ordinal and the order of values().
     */
    KPI_CARD_VALS
}
