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
import flags.ViewFlagsProvider
import json.JsonConverter
import app.features.ProductFeatures
import app.util.KotlinHelpers

class BrowserEntityDetailViewModel(
    application: Application,
    state: SavedStateHandle,
    entityDao: EntityDAOImpl,
    viewFlagsProvider: ViewFlagsProvider,
    accountProvider: AccountProvider,
    shareLinkProvider: ShareLinkProvider,
    favoritesManager: FavoritesManager,
    entityTimeStore: EntityTimeStore
) : EntityDetailViewModel(
    application, state, entityDao, accountProvider, shareLinkProvider, favoritesManager, entityTimeStore
) {
    /**
     * If guid_arg is missing, checkNotNull throws IllegalStateException.
     */
    override fun resolveEntityGuid(state: SavedStateHandle): String =
        checkNotNull(state.get<String>("guid_arg"))

    /**
     * A missing or empty time_arg falls back to defaultTimeRange(). Otherwise the string is parsed
     * as JSON into NRTime.
     */
    override fun resolveTimeRange(state: SavedStateHandle): NRTime =
        state.get<String>("time_arg")?.takeIf { it.isNotEmpty() }
            ?.let { JsonConverter.fromJson(NRTime::class.java, it) }
            ?: defaultTimeRange()
    override fun getDefaultDataSource(): MobileBreadcrumb = defaultDataSource

    private val defaultDataSource: MobileBreadcrumb = AnalyticsEvents.BROWSER_DETAIL_VIEW

    /**
     * Built once at construction from the browser feature and the browser detail query source.
     */
    override val chartMap: Map<String, String> = KotlinHelpers
        .buildQueryHeaders(
            ProductFeatures.BROWSER,
            QuerySource.Feature.BROWSER_DETAIL
        )

    /**
     * Always false, so comparison is never offered on this screen.
     */
    override val supportsComparison: Boolean get() = false
}
