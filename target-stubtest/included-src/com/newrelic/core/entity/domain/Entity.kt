package com.newrelic.core.entity.domain

/**
 * An entity as the lists show it: its identity, its tags and whether it is a favorite. The kinds
 * of entity are nested below.
 */
sealed interface Entity {
    val accountId: Long
    val domain: String
    val type: String
    val guid: String
    val isFavorite: Boolean
    val name: String
    val tags: List<Tag>?

    /**
     * The first value of the "account" tag, or "" when the entity has none.
     */
    val accountName: String
        get() = tags?.find { it.key == "account" }?.values?.firstOrNull()?.toString() ?: ""

    /**
     * The first value of the "language" tag (APM agents), or "" when the entity has none.
     */
    val language: String
        get() = tags?.find { it.key == "language" }?.values?.firstOrNull()?.toString() ?: ""

    fun copyWithToggledFavorite(toggledFavorite: Boolean): Entity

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
    ) : Entity {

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

    data class SummaryMetricEntity(
        override val accountId: Long,
        override val domain: String,
        override val type: String,
        override val guid: String,
        override val isFavorite: Boolean,
        override val name: String,
        override val tags: List<Tag>?,
        val entityDetails: List<Tag>? = listOf(),
        val alertSeverity: AlertSeverity = AlertSeverity.NOT_CONFIGURED,
        private val reporting: Boolean,
        val metrics: List<SummaryMetric>,
    ) : Entity {

        override fun copyWithToggledFavorite(toggledFavorite: Boolean) = copy(isFavorite = toggledFavorite)

        // Falls back to the entity's own account tag when no log account tag is present
        val logsAccountId: String?
            get() = tags?.find { it.key == "nr.logAccountId" }?.values?.firstOrNull()?.toString()
                ?: tags?.find { it.key == "accountId" }?.values?.firstOrNull()?.toString()

        /**
         * Every nr.logEventType value is turned into a string. A missing tag or null values fall back
         * to "Log", but an empty values list yields an empty list.
         */
        val logsEventTypes: List<String>
            get() = tags?.find { it.key == "nr.logEventType" }?.values?.map { it.toString() }
                ?: listOf("Log")

        override val accountName: String
            get() = super.accountName
        override val language: String
            get() = super.language
        /**
         * Same "domain-type" form as AlertableEntity, e.g. "APM-APPLICATION".
         */
        val category: String
            get() = "$domain-$type"

        data class SummaryMetric(
            val title: String,
            private val name: String,
            val formattedValue: String,
        ) {
            /**
             * name is private, so this map and toString are the only places it is exposed.
             */
            fun getAsMap() = mapOf(
                "title" to title,
                "name" to name,
                "formattedValue" to formattedValue,
            )
        }
    }

    data class DashboardEntity(
        override val accountId: Long,
        override val domain: String,
        override val type: String,
        override val guid: String,
        override val isFavorite: Boolean,
        override val name: String,
        override val tags: List<Tag>?,
        private val dashboardParentGuid: String?,
    ) : Entity {

        /**
         * Returns a new instance with only isFavorite changed; other fields are carried over as they
         * are.
         */
        override fun copyWithToggledFavorite(toggledFavorite: Boolean) = copy(isFavorite = toggledFavorite)

        override val accountName: String
            get() = super.accountName
        override val language: String
            get() = super.language
    }
}
