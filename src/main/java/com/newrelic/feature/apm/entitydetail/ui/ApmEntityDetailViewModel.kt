/*
 * Holds the state of an APM entity detail page on top of the shared entity detail view model, and
 * feeds the base class the entity guid, the starting time range and the chart query parameters it
 * asks for. Both the guid and the time range come from the SavedStateHandle arguments. The APM
 * query headers are built once per instance and handed out through chartMap. Filter removal goes
 * to the shared ApmQueryHolder inside a coroutine.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.filter.ApmQueryHolder
import app.features.ProductFeatures
import app.mobile.breadcrumb.MobileBreadcrumb
import app.time.TimeRangeFilter
import app.util.KotlinHelpers
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.EntityDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.launch
import StringLookup.StringTable

/**
 * The ApmEntityDetailViewModel contains all the state used for managing an APM detail page.
 */
@Instrumented
class ApmEntityDetailViewModel(
    application: Application,
    handle: SavedStateHandle,
    entityDao: EntityDAOImpl,
    timePicker: TimeRangeFilter,
    accountProvider: AccountProvider,
    shareLinkProvider: ShareLinkProvider,
    internal val filterStore: ApmQueryHolder,
    favoritesManager: FavoritesManager,
    timePickerProvider: EntityTimeStore
) : EntityDetailViewModel(
    application,
    handle,
    entityDao,
    accountProvider,
    shareLinkProvider,
    favoritesManager,
    timePickerProvider
) {

    /**
     * Breadcrumb the base class reports as the source of this screen.
     */
    override val dataSource: MobileBreadcrumb = AnalyticsEvents.APM_DETAIL_VIEW
    override fun supportsComparison(): Boolean = true
    /**
     * Built once, when the instance is created, and reused for every chartMap read.
     */
    private val queryParams: Any = KotlinHelpers.buildQueryHeaders(
        ProductFeatures.APM,
        QuerySource.Feature.APM_DETAIL
    )

    override fun resolveEntityGuid(handle: SavedStateHandle): String {
        // Throws IllegalStateException when "guid_arg" is missing, so this screen cannot open
        // without an entity guid.
        return checkNotNull(handle.get<String>("guid_arg"))
    }

    override fun resolveTimeRange(handle: SavedStateHandle): NRTime {
        // A missing argument is turned into an empty string, so absent and empty are handled as
        // one case.
        val timeRangeString = handle.get<String>("time_arg") ?: ""
        // With no time argument the page opens at the provider's current time; otherwise the JSON
        // string is parsed into an NRTime.
        return if (timeRangeString.isEmpty()) timeRangeProvider.currentTime() else StringTable.fromJson(
            NRTime::class.java,
            timeRangeString
        )
    }

    override val chartMap: Map<String, String>
        get() {
            // Only the Map type is checked at runtime, so a result from buildQueryHeaders that is
            // not a Map throws ClassCastException here.
            return queryParams as Map<String, String>
        }

    fun removeFilter(key: String, filter: NrqlFilter) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            filterStore.removeSingleFilter(key, filter)
        }
    }
}
