/*
 * Names the workflows used in analytics, each with its label in displayName.
 */
package com.newrelic.analyticslib

enum class WorkflowNames(val displayName: String) {
    HOME("Home"),
    APM("APM"),
    NRP_DASHBOARD("NRP Dashboard"),
    NOTIFICATION("Notification"),
    APP_UPDATE("App Update"),
    ASK_AI("ASK AI")
}
