package com.newrelic.domain.entity.ui.model

enum class HostScreenName {
    METRICS;

    /**
     * Keys are lower-cased, so METRICS is stored under "metrics" and mixed-case input must be
     * lower-cased first.
     */
    companion object {
        // Lookup of entries by their lower-case name
        private val map = values().associateBy { it.name.lowercase() }
    }
}
