package com.newrelic.core.entity.domain

/**
 * Only the two SEV_ constants have a label that differs from their name.
 */
enum class AlertSeverity(val label: String) { SEV_CRITICAL("CRITICAL"), SEV_WARNING("WARNING"), NOT_ALERTING("NOT_ALERTING"), NOT_CONFIGURED("NOT_CONFIGURED"), NONE("NONE");
    companion object {
        /** The severity whose label (as the API sends it) or name is [value]; NONE for null or an unknown value. */
        fun toAlertSeverity(value: String?): AlertSeverity =
            entries.firstOrNull { it.label.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: NONE

        fun fromValue(value: String?): AlertSeverity = toAlertSeverity(value)

        fun from(value: String?): AlertSeverity = toAlertSeverity(value)

        fun fromLabel(label: String?): AlertSeverity = toAlertSeverity(label)

        fun fromName(name: String?): AlertSeverity = toAlertSeverity(name)
    }
}
