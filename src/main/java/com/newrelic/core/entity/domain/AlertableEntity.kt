package com.newrelic.core.entity.domain

import entitymodel.EntityItem

/**
 * tags defaults to null while entityDetails defaults to an empty list, so readers of tags must
 * handle null.
 */
data class AlertableEntity(
    override val accountId: Long,
    override val domain: String,
    override val type: String,
    override val guid: String,
    override val isFavorite: Boolean = false,
    override val name: String,
    override val tags: List<Tag>? = null,
    private val entityDetails: List<Tag>? = listOf(),
    val alertSeverity: AlertSeverity = AlertSeverity.NOT_CONFIGURED,
    private val reporting: Boolean,
    val alertViolations: List<Violation>? = null,
) : EntityItem {

    override fun copyWithToggledFavorite(toggledFavorite: Boolean) = copy(isFavorite = toggledFavorite)

    override val accountName: String
        get() = super.accountName
    override val language: String
        get() = super.language
    /**
     * Joins domain and type with a hyphen, e.g. domain "APM" and type "APPLICATION" give
     * "APM-APPLICATION".
     */
    val category: String
        get() = "$domain-$type"

    /**
     * Private fields still take part in equals, hashCode and toString.
     */
    data class Violation(
        val alertSeverity: AlertSeverity,
        private val closedAt: Long?,
        val label: String,
        private val level: String,
        private val openedAt: Long,
        val violationId: String,
        private val violationUrl: String?,
        private val incidentId: String?,
    )
}
