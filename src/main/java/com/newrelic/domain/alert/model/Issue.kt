/*
 * Models one alert issue as an immutable data class: timestamps are Long values, the entity,
 * incident and log lists default to null, and nested types describe log entries, priority,
 * lifecycle state and affected entities.
 */
package com.newrelic.domain.alert.model

import androidx.annotation.Keep

@Keep
data class Issue(
    val dateString: String,
    val name: String,
    val priorityAndState: String?,
    val count: Int = 0,
    val entities: String?,
    val entityList: List<Entity>? = null,
    val id: String,
    val state: State,
    val priority: Priority?,
    val details: String? = null,
    val updatedAt: Long,
    val entityId: String?,
    val createdAt: Long,
    val activatedAt: Long?,
    val closedAt: Long?,
    val acknowledgedAt: Long?,
    val unAcknowledgedAt: Long?,
    val acknowledgedBy: String?,
    val unAcknowledgedBy: String?,
    val closedBy: String?,
    val incidentIds: String?,
    val incidents: List<Incident>? = null,
    val logs: Logs? = null
) {
    @Keep
    data class Logs(val logs: List<Log>) {
        /**
         * Only dateString and title are required; the other text fields default to empty strings
         * instead of null.
         */
        @Keep
        data class Log(
            val dateTime: Long?,
            val dateString: String,
            val title: String,
            val message: String = "",
            val destination: String = "",
            val workflow: String = "",
            val eventResponseStatus: String = ""
        )
    }

    enum class Priority(val label: String) {
        LOW("Low"),
        MEDIUM("Medium"),
        HIGH("High"),
        CRITICAL("Critical")
    }

    /**
     * The label is the display text and can differ from the constant's name: ACTIVATED shows as
     * "Active".
     */
    enum class State(val label: String) {
        CREATED("Created"),
        ACTIVATED("Active"),
        ACKNOWLEDGED("Acknowledged"),
        CLOSED("Closed")
    }

    @Keep
    data class Entity(
        val id: String,
        val name: String
    )
}
