/*
 * Backs the detail screen of a key transaction. Its overrides read the entity GUID and an optional
 * time range from the saved navigation arguments, and its fields fix the analytics source and the
 * chart query headers for the key-transaction feature. On creation it fetches the key transaction
 * once on the IO dispatcher and publishes the GUID of its owning application into
 * applicationGuidState on the main dispatcher.
 */
package com.quararo.keytransaction.ui

import analytics.AnalyticsEvents
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.EntityDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.buildQueryHeaders
import app.time.TimeRangeFilter
import StringLookup.StringTable

@Instrumented
@Suppress("unused")
class KeyTransactionDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    entityDAO: EntityDAOImpl,
    navigation: TimeRangeFilter,
    accountProvider: AccountProvider,
    shareLinkProvider: ShareLinkProvider,
    private val keyTransactionQuery: KeyTransactionQuery,
    favoritesManager: FavoritesManager,
    timePickerProvider: EntityTimeStore,
) : EntityDetailViewModel(
    application,
    savedStateHandle,
    entityDAO,
    accountProvider,
    shareLinkProvider,
    favoritesManager,
    timePickerProvider
) {

    /**
     * A missing "guid_arg" makes checkNotNull throw IllegalStateException, so the screen must be
     * opened with a GUID argument.
     */
    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String =
        checkNotNull(savedStateHandle.get<String>("guid_arg"))

    override fun resolveTimeRange(savedStateHandle: SavedStateHandle): NRTime {
        // orEmpty turns an absent argument into an empty string, so an absent value and an empty
        // one both take the default branch below.
        val raw = savedStateHandle.get<String>("time_arg").orEmpty()
        // No time passed in: fall back to the default time range.
        if (raw.isEmpty()) {
            return timeRangeProvider.currentTime()
        }
        // Any other value must parse to an NRTime.
        return StringTable.fromJson(NRTime::class.java, raw)
    }

    override fun supportsComparison(): Boolean = true

    override val dataSource: MobileBreadcrumb = AnalyticsEvents.KEY_TRANSACTIONS_DETAILS_VIEW

    /**
     * Uses the same feature pair, APM with APM_KEY_TRANSACTIONS, as the query in init.
     */
    override val chartMap = ProductFeatures.APM.buildQueryHeaders(
        feature = QuerySource.Feature.APM_KEY_TRANSACTIONS
    )

    /**
     * Stays null until the query below succeeds with an application, and Compose readers recompose
     * when it changes.
     */
    val applicationGuidState = mutableStateOf<String?>(null)

    init {
        // Loads the GUID of the application the key transaction belongs to.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = keyTransactionQuery.getHttpResult(
                accountProvider.getCurrentAccount()!!.id,
                entityGuid,
                ProductFeatures.APM,
                QuerySource.Feature.APM_KEY_TRANSACTIONS,
            )) {
                is HttpResult.Success -> {
                    // The state is written on the main dispatcher, not from the IO coroutine.
                    withContext(Dispatchers.Main) {
                        // The state also stays null when the response has null data or a null
                        // application.
                        applicationGuidState.value = result.data?.application?.guid
                    }
                }
                is HttpResult.Error -> withContext(Dispatchers.Main) {
                    // A failed request leaves the same null as before loading, so readers cannot
                    // tell a failure from a pending load.
                    applicationGuidState.value = null
                }
            }
        }
    }

}
