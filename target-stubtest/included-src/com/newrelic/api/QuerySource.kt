package com.newrelic.api

/**
 * Every label is a readable name followed by " (via Mobile)". For example, LOG_LIST gives "Log
 * List (via Mobile)". New entries follow the same pattern.
 */
object QuerySource {
enum class Feature(val displayName : String) {
    ISSUE_LIST("Issue List (via Mobile)"),
    ISSUE_DETAIL("Issue Detail (via Mobile)"),
    INCIDENT_LIST("Incident List (via Mobile)"),
    INCIDENT_DETAIL("Incident Detail (via Mobile)"),
    APM_LIST("APM List (via Mobile)"),
    APM_DETAIL("APM Detail (via Mobile)"),
    APM_TRANSACTIONS("APM Transactions (via Mobile)"),
    APM_ISSUES("APM Issues (via Mobile)"),
    APM_ERRORS("APM Errors (via Mobile)"),
    APM_DATABASES("APM Databases (via Mobile)"),
    APM_EXTERNAL_SERVICES("APM External Services (via Mobile)"),
    APM_LOGS("APM Logs (via Mobile)"),
    APM_DEPENDENCIES("APM Dependencies (via Mobile)"),
    APM_TAGS("APM Tags (via Mobile)"),
    APM_KUBERNETES("APM Kubernetes (via Mobile)"),
    APM_METRICS_EXPLORER("APM Metrics Explorer (via Mobile)"),
    APM_AGENT_DETAIL("APM Agent Detail (via Mobile)"),
    APM_KEY_TRANSACTIONS("APM Key Transactions (via Mobile)"),
    BROWSER_LIST("Browser List (via Mobile)"),
    BROWSER_DETAIL("Browser Detail (via Mobile)"),
    DASHBOARD_DETAIL("Dashboard Detail (via Mobile)"),
    DASHBOARD_FAVORITES("Dashboard Favorites (via Mobile)"),
    DASHBOARD_LIST("Dashboard List (via Mobile)"),
    EXPLORER_FAVORITES("Explorer Favorites (via Mobile)"),
    EXPLORER_VIOLATIONS("Explorer Violations (via Mobile)"),
    EXPLORER_ENTITY_SEARCH("Explorer Entity Search (via Mobile)"),
    EXPLORER_ENTITY_ISSUES("Explorer Entity Issues (via Mobile)"),
    EXPLORER_ENTITY_LIST("Explorer Entity List (via Mobile)"),
    EXPLORER_ENTITY_DETAIL("Explorer Entity Detail (via Mobile)"),
    EXPLORER_METRICS_EXPLORER("Explorer Metrics Explorer (via Mobile)"),
    NRAI_CONVERSATION("Nrai Conversation (via Mobile)"),
    INFRA_ENTITY_LIST("Infra Entity List (via Mobile)"),
    INFRA_ENTITY_DETAIL("Infra Entity Detail (via Mobile)"),
    INFRA_ERROR_DETAIL("Infra Error Detail (via Mobile)"),
    INFRA_EVENT_LIST("Infra Event List (via Mobile)"),
    INFRA_CONTAINER_LIST("Infra Container List (via Mobile)"),
    INFRA_HOST_NETWORK_LIST("Infra Host Network List (via Mobile)"),
    INFRA_HOST_PROCESSES_LIST("Infra Host Processes List (via Mobile)"),
    INFRA_HOST_STORAGE_LIST("Infra Host Storage List (via Mobile)"),
    INFRA_HOST_SYSTEM_LIST("Infra Host System List (via Mobile)"),
    INFRA_INVOCATION_LIST("Infra Invocation List (via Mobile)"),
    INFRA_INVOCATION_DETAIL("Infra Invocation Detail (via Mobile)"),
    K8_CLUSTER_DETAIL("K8 Cluster Detail (via Mobile)"),
    LAMBDA_LIST("Lambda List (via Mobile)"),
    LAMBDA_DETAIL("Lambda Detail (via Mobile)"),
    LOG_CHART("Log Chart (via Mobile)"),
    LOG_LIST("Log List (via Mobile)"),
    LOG_DETAIL("Log Detail (via Mobile)"),
    MOBILE_LIST("Mobile List (via Mobile)"),
    MOBILE_DETAIL("Mobile Detail (via Mobile)"),
    ACCOUNT_INFO("Account Info (via Mobile)"),
    PUSH_NOTIFICATION("Push Notification (via Mobile)"),
    ISSUES_WIDGET("Issues Widget (via Mobile)"),
    ENTITY_DETAIL_WIDGET("Entity Detail Widget (via Mobile)"),
    FAVORITES_WIDGET("Favorites Widget (via Mobile)"),
    SERVICE_LEVELS_WIDGET("Service Levels Widget (via Mobile)"),
    SYNTHETICS_WIDGET("Synthetics Widget (via Mobile)"),
    DASHBOARD_VISUALIZATION_WIDGET("Dashboard Visualization Widget (via Mobile)"),
    TEAMMATE_INVITE("Teammate Invite (via Mobile)"),
    MONITOR_LIST("Monitor List (via Mobile)"),
    MONITOR_DETAIL("Monitor Detail (via Mobile)"),
    QUERY_HISTORY("Query History (via Mobile)"),
    QUERY_EXECUTION("Query Execution (via Mobile)"),
    ERROR_GROUP_LIST("Error Group List (via Mobile)"),
    ERROR_GROUP_DETAIL("Error Group Detail (via Mobile)"),
    SERVICE_LEVEL_LIST("Service Level List (via Mobile)"),
    SERVICE_LEVEL_DETAIL("Service Level Detail (via Mobile)"),
    SYNTHETICS_LIST("Synthetics List (via Mobile)"),
    SYNTHETICS_DETAIL("Synthetics Detail (via Mobile)"),
    WORKLOADS_DETAIL("Workloads Detail (via Mobile)"),
    /**
     * UNKNOWN sits between other entries rather than last. Its ordinal shifts whenever entries
     * above it are added or removed.
     */
    UNKNOWN("Unknown (via Mobile)"),
    TEAM_LIST("Team List (via Mobile)"),
    /**
     * The semicolon ends the constant list and is required because members follow.
     */
    ;
    /**
     * String templates and concatenation print the label, so "$APM_LIST" yields "APM List (via
     * Mobile)". name still returns "APM_LIST", and valueOf accepts only the constant name, never
     * this label.
     */
    override fun toString(): String {
        return this.displayName
    }
}
}
