/*
 * Adapts the shared entity detail view model to mobile entities. It reads the entity guid and an
 * optional time range from the navigation arguments and tags the screen with the mobile detail
 * breadcrumb. It also turns on comparison and supplies query headers for mobile detail charts.
 */
package com.newrelic.feature.mobile.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import StringLookup.StringTable
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.EntityDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import analytics.AnalyticsEvents
import app.mobile.breadcrumb.MobileBreadcrumb
import app.features.ProductFeatures
import app.time.TimeRangeFilter
import app.util.KotlinHelpers

class MobileEntityDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    entityDao: EntityDAOImpl,
    timeRangeFilter: TimeRangeFilter,
    accountProvider: AccountProvider,
    shareLinkProvider: ShareLinkProvider,
    favoritesManager: FavoritesManager,
    timeStore: EntityTimeStore,
) : EntityDetailViewModel(application, savedStateHandle, entityDao, accountProvider, shareLinkProvider, favoritesManager, timeStore) {

    /**
     * Throws IllegalStateException when the guid_arg argument is absent.
     */
    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String {
        return checkNotNull(savedStateHandle.get<String>("guid_arg"))
    }

    override val dataSource: MobileBreadcrumb = AnalyticsEvents.MOBILE_DETAIL_VIEW

    /**
     * A missing or empty time_arg falls back to the provider's current time, and any other value
     * is parsed as JSON into NRTime.
     */
    override fun resolveTimeRange(savedStateHandle: SavedStateHandle): NRTime {
        val time = savedStateHandle.get<String>("time_arg") ?: ""
        return if (time.isEmpty()) timeRangeProvider.currentTime() else StringTable.fromJson(NRTime::class.java, time)
    }

    /**
     * The route content passes this value to EntityDetailScreen.
     */
    override fun supportsComparison() = true

    override val chartMap: Map<String, String> =
        KotlinHelpers.buildQueryHeaders(ProductFeatures.MOBILE, QuerySource.Feature.MOBILE_DETAIL)
}
