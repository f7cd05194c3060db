/*
 * Backs the generic entity detail screen by extending EntityDetailViewModel and filling in its
 * hooks. It reads the guid and time from the SavedStateHandle under the keys the navigation route
 * registers. An absent or empty time falls back to a default range. Chart queries share one fixed
 * header map, no breadcrumb data source is reported, comparison is off and the time picker is on.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.features.ProductFeatures
import app.mobile.breadcrumb.MobileBreadcrumb
import app.time.TimeRangeFilter
import app.util.KotlinHelpers
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.EntityDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore

@Instrumented
class GenericEntityDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    entityDAOImpl: EntityDAOImpl,
    timeRangeFilter: TimeRangeFilter,
    accountProvider: AccountProvider,
    shareLinkProvider: ShareLinkProvider,
    favoritesManager: FavoritesManager,
    timeStore: EntityTimeStore
) : EntityDetailViewModel(
    application,
    savedStateHandle,
    entityDAOImpl,
    accountProvider,
    shareLinkProvider,
    favoritesManager,
    timeStore
) {

    /**
     * Built once per view model; chartMap returns this same map for every chart query.
     */
    private val attributes =
        KotlinHelpers.buildQueryHeaders(
            ProductFeatures.EXPLORER,
            QuerySource.Feature.EXPLORER_ENTITY_DETAIL
        )

    /**
     * This is a constant, and only supportsTimePicker reads it.
     */
    private val timeEnabled = true

    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String {
        // checkNotNull throws IllegalStateException when ge_guid is absent. The route declares it
        // as a non-nullable argument.
        return checkNotNull(savedStateHandle.get<String>("ge_guid"))
    }

    override val dataSource: MobileBreadcrumb?
        get() {
            return null
        }

    override val chartMap: Map<String, String>
        get() {
            return attributes
        }

    override fun supportsComparison(): Boolean = false

    override fun resolveTimeRange(savedStateHandle: SavedStateHandle): NRTime {
        // A missing argument and an empty one both become an empty string here, so both take the
        // default branch.
        val timeArg = savedStateHandle.get<String>("time_arg") ?: ""
        // Example: ".../generic_entity_detail_route/abc" with no time gives null, which becomes ""
        // and then ENTITY_DETAIL_DEFAULT_TIME. The same happens for "...?time=".
        return if (timeArg.isEmpty()) {
            NRTime.ENTITY_DETAIL_DEFAULT_TIME
        } else {
            // Any non-empty value is handed to NRTimeFactory.fromJsonOrDefault to build the range.
            NRTimeFactory.fromJsonOrDefault(timeArg)
        }
    }

    override fun supportsTimePicker(): Boolean = timeEnabled
}
