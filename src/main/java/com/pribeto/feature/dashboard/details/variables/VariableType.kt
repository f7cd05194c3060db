package com.pribeto.feature.dashboard.details.variables

/** Type of a dashboard variable. */
enum class VariableType {
    /**
     * Declaration order fixes each constant's ordinal and the order of entries.
     */
    STRING,
    ENUM,
    NRQL,
}
