package com.newrelic.core.entity.domain

import entitymodel.EntityItem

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
) : EntityItem {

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
