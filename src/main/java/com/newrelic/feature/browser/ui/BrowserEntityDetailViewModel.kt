/*
 * Adapts the shared entity detail view model to browser entities. It reads the entity GUID and
 * time range from saved navigation state, supplies a browser breadcrumb and browser query headers,
 * and turns comparison off. Most injected services go straight to EntityDetailViewModel, and this
 * class supplies only the overrides.
 */
package com.newrelic.feature.browser.ui

import analytics.AnalyticsEvents
import app.mobile.breadcrumb.MobileBreadcrumb
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.EntityDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.time.TimeRangeFilter
import StringLookup.StringTable
import app.features.ProductFeatures
import app.util.KotlinHelpers

class BrowserEntityDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    entityDao: EntityDAOImpl,
    timeRangeFilter: TimeRangeFilter,
    accountProvider: AccountProvider,
    shareLinkProvider: ShareLinkProvider,
    favoritesManager: FavoritesManager,
    entityTimeStore: EntityTimeStore
) : EntityDetailViewModel(
    application, savedStateHandle, entityDao, accountProvider, shareLinkProvider, favoritesManager, entityTimeStore
) {
    /**
     * guid_arg must be present; if it is absent, checkNotNull throws IllegalStateException during
     * resolution.
     */
    override fun resolveEntityGuid(state: SavedStateHandle): String =
        checkNotNull(state.get<String>("guid_arg"))

    /**
     * A missing or empty time_arg falls back to the time store's current time. Otherwise the string is parsed
     * as JSON into NRTime.
     */
    override fun resolveTimeRange(state: SavedStateHandle): NRTime =
        state.get<String>("time_arg")?.takeIf { it.isNotEmpty() }
            ?.let { StringTable.fromJson(NRTime::class.java, it) }
            ?: timeRangeProvider.currentTime()
    /**
     * Every read returns the browser detail-view breadcrumb held in defaultDataSource.
     */
    override val dataSource: MobileBreadcrumb get() = defaultDataSource

    private val defaultDataSource: MobileBreadcrumb = AnalyticsEvents.BROWSER_DETAIL_VIEW

    /**
     * Computed once per instance by buildQueryHeaders from the browser feature and the
     * browser-detail query source.
     */
    override val chartMap: Map<String, String> = KotlinHelpers
        .buildQueryHeaders(
            ProductFeatures.BROWSER,
            QuerySource.Feature.BROWSER_DETAIL
        )

    /**
     * Always reports false for this entity type.
     */
    override fun supportsComparison(): Boolean = false
}
