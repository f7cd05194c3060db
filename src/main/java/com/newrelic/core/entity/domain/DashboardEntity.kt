package com.newrelic.core.entity.domain

import entitymodel.EntityItem

data class DashboardEntity(
    override val accountId: Long,
    override val domain: String,
    override val type: String,
    override val guid: String,
    override val isFavorite: Boolean,
    override val name: String,
    override val tags: List<Tag>?,
    private val dashboardParentGuid: String?,
) : EntityItem {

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
