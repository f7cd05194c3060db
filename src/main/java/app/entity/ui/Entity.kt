/*
 * Entity row for the selector, with a display name for its type derived by an injected mapper.
 */
package app.entity.ui

import com.newrelic.core.entity.domain.AlertSeverity

data class Entity(
    val entityGuid: String,
    val name: String,
    val type: String,
    val domain: String,
    val alertSeverity: AlertSeverity,
    val entityTypeDisplayNameMapper: (String) -> String
) {
    /**
     * Recomputed on every read; the mapper receives "domain-type", e.g. "APM-APPLICATION".
     */
    val mapEntityTypeDisplayName: String
        get() = entityTypeDisplayNameMapper.invoke("$domain-$type")
}

/** The entity selector's name for an [Entity]. */
typealias Entity2 = Entity
