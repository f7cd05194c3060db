/*
 * Loads and holds the host metrics screen state. The guid and starting time come from saved
 * navigation arguments. The initial call and each time emitted by the time picker reload chart
 * widgets on the IO dispatcher. Success merges the account id into every widget's raw
 * configuration and publishes WidgetsDataLoaded, and failure publishes HostMetricsFailed.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AppState
import tracking.recordEvent
import app.commands.HostMetricsState
import app.commands.HostMetricsFailed
import app.commands.HostMetricsLoading
import app.commands.WidgetsDataLoaded
import analytics.AnalyticsEvents
import app.infra.InfraRepository
import android.content.Intent
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.ui.config.host.MetricsScreen
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HostMetricsViewModel(
    application: Application,
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    infraRepository: InfraRepository,
    private val shareLinkProvider: ShareLinkProvider,
    private val timePicker: EntityTimeStore
) : AndroidViewModel(application) {
    /**
     * An absent guid argument throws IllegalStateException at construction.
     */
    private val guid = checkNotNull(handle.get<String>("guid_arg"))
    private var time: NRTime
    private val config = MetricsScreen(infraRepository.dao)

    private var data = emptyMap<String, List<Widget>>()

    init {
        val stringTime = handle.get<String>("time_arg")
        // An absent or empty time argument falls back to the time picker's current time, and any
        // other value is read as JSON.
        time = if (stringTime.isNullOrEmpty()) {
            timePicker.currentTime()
        } else {
            NRTime.fromJsonOrDefault(stringTime)
        }
    }

    /**
     * neverEqualPolicy makes every assignment notify observers, even when the same
     * HostMetricsLoading.INSTANCE is set again.
     */
    val state = mutableStateOf<HostMetricsState>(HostMetricsLoading.INSTANCE, neverEqualPolicy())

    /**
     * Kotlin runs initializers in textual order, so this block must stay below state, which it
     * writes through getData.
     */
    init {
        AppState.analyticsConfig.recordEvent(AnalyticsEvents.HOST_DETAIL_METRICS_DETAIL)

        viewModelScope.launch {
            // Each new time clears the screen with HostMetricsLoading and reloads. collectLatest cancels
            // the handling of an older time.
            timePicker.publicTimeState
                .collectLatest { newTime ->
                    time = newTime
                    viewModelScope.launch(Dispatchers.Main) {
                        state.value = HostMetricsLoading.INSTANCE
                    }
                    getData()
                }
        }

        getData()
    }

    fun getData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Prefer the account encoded in the entity guid, else the current account
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentUserAndAccountId().accountId

            val result = config.chartWidgetsQuery(accountId, guid)

            // On failure the state becomes HostMetricsFailed and no error detail is kept.
            if (result.isFailure) {
                // onSuccess below is skipped for a failed result, so this is the only state change
                // then.
                state.value = HostMetricsFailed.INSTANCE
            }

            result.onSuccess { foundData ->
                val accountLink = mapOf("accountId" to accountId)
                // Example: with accountId 42, raw configuration {a=1} becomes {a=1, accountId=42}.
                // An existing accountId key is replaced, because map plus keeps the right side.
                data = foundData.mapValues { (_, list) ->
                    list.map { widget ->
                        accountLink.let {
                            widget.copy(rawConfiguration = widget.rawConfiguration + it)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    state.value = WidgetsDataLoaded(guid, time, data)
                }
            }
        }
    }

    /**
     * The share sheet intent for this host over the shown time range.
     */
    suspend fun getShareIntent(): Intent? = shareLinkProvider.getEntityRedirectIntent(guid, time)
}
