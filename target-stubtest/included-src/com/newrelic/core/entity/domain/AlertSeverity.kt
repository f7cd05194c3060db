package com.newrelic.core.entity.domain

/**
 * Only the two SEV_ constants have a label that differs from their name.
 */
enum class AlertSeverity(val label: String) { SEV_CRITICAL("CRITICAL"), SEV_WARNING("WARNING"), NOT_ALERTING("NOT_ALERTING"), NOT_CONFIGURED("NOT_CONFIGURED"), NONE("NONE");
    companion object
}
