/*
 * Backs the detail screen of a synthetic monitor, turning repository results into observable load
 * states for the monitor's summary, its per-location details and its overview widgets. `loadData`
 * fetches the entity with its widgets, the monitor summary and the related teams on IO, then
 * publishes everything together on Main. `toggleMonitorSectionButton` and `recheckLocation` reuse
 * the `locationInfo` and `canDisable` saved by that load, and republish the states before and
 * after each repository call. Location rechecks in flight are tracked in `pendingRechecks`, which
 * is changed only on Main. `createPinnedWidget` packs the current account, time range and monitor
 * into a bundle and asks the launcher to pin a home-screen widget.
 */
package com.newrelic.feature.synthetics.ui

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.account.provider.RBACChecker
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.data.entity.query.synthetics.MonitorStatusMutation
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.synthetics.SyntheticsDAO
import com.newrelic.domain.synthetics.SyntheticsMonitorDao
import com.newrelic.feature.explorer.entitydetail.EntityDetailViewModel
import com.newrelic.feature.homescreen.ui.synthetics.pinned.PinnedSyntheticsWidgetConfirmationReceiver
import com.newrelic.feature.synthetics.R
import com.newrelic.feature.timepicker.EntityTimeStore
import data.DataLoaded
import data.ErrorState
import app.features.ProductFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import entity.EntityItem
import app.monitor.LocationsNotLoaded
import app.monitor.EntityDataLoaded
import app.monitor.EntityStatusDataLoaded
import app.monitor.MonitorStatusState
import app.monitor.SimpleLoadState
import app.format2.LocationStat
import app.format2.MonitorSummary
import scope.TagUtils
import app.util.buildQueryHeaders
import com.newrelic.common.date.NRTimeFactory
import app.time.TimeRangeFilter
import app.errors.model.AlertableEntityTopBarData
import app.widget.pin.VisualizationWidgetPinner
import java.util.Locale

/**
 * `entityDao` and `accountProvider` are not declared as properties here, so the methods below
 * reach them through the base class. Only `syntheticsRepository` is held directly, for the
 * monitor-specific calls.
 */
@Instrumented
internal class MonitorEntityDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    entityDao: EntityDAOImpl,
    timeFilter: TimeRangeFilter,
    accountProvider: AccountProvider,
    shareLinkProvider: ShareLinkProvider,
    private val syntheticsRepository: SyntheticsMonitorDao,
    favoritesManager: FavoritesManager,
    entityTimeStore: EntityTimeStore,
) : EntityDetailViewModel(
    application,
    savedStateHandle,
    entityDao,
    accountProvider,
    shareLinkProvider,
    favoritesManager,
    entityTimeStore
) {

    override val dataSource: MobileBreadcrumb = AnalyticsEvents.SYNTHETICS_DETAILS_VIEW

    private val pinHelper = VisualizationWidgetPinner
    /**
     * Stays null until `loadData` runs, and also when the summary fetch fails. `recheckLocation`
     * replaces it with a copy, and every summary and detail state published below carries its
     * current value.
     */
    private var locationInfo: MonitorSummary? = null

    /**
     * Throws `IllegalStateException` when the "guid_arg" argument is missing, so this screen
     * cannot start without a monitor guid.
     */
    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle) =
        checkNotNull(savedStateHandle.get<String>("guid_arg"))

    /**
     * These headers are also passed to the related-team lookup in `loadData`.
     */
    override val chartMap: Map<String, String> = buildQueryHeaders(ProductFeatures.SYNTHETICS, QuerySource.Feature.SYNTHETICS_DETAIL)

    /**
     * Both states are typed `Any` so they can hold different load-state classes: this one starts
     * idle, and `detailState` starts as `LocationsNotLoaded`.
     */
    val summaryState = mutableStateOf<Any>(SimpleLoadState.idle)
    val detailState = mutableStateOf<Any>(LocationsNotLoaded.INSTANCE)
    /**
     * Holds the location ids whose recheck has been accepted but whose new result has not yet been
     * applied. Being a set, a second recheck of the same location still leaves one entry.
     */
    private val pendingRechecks = mutableSetOf<String>()

    /**
     * Stays true until `loadData` has checked the account's permissions.
     */
    private var canDisable = true

    /**
     * The teams the monitor belongs to, from the last successful lookup.
     */
    var relatedTeams: List<String> = emptyList()

    override fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentAccount = accountProvider.getCurrentAccount()
            // An empty list of account ids gives false without asking `RBACChecker`.
            canDisable =
                if (accountProvider.getCurrentAccountIds().isEmpty()) false else RBACChecker.canDisableMonitors(
                    currentAccount
                )

            // Uses the account id carried in the guid when it parses as a number. Otherwise it
            // falls back to the current account, and the `!!` throws if there is none.
            val accountGuid = GuidUtil.getAccountIdFromGuid(entityGuid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id
            val entityDetailResult =
                entityDao.getEntityWithOverviewVisualizations(
                    accountGuid,
                    entityGuid,
                    timeRange,
                    buildQueryHeaders(ProductFeatures.SYNTHETICS, QuerySource.Feature.SYNTHETICS_DETAIL)
                )

            /**
             * For getting entity basic information and monitor status first.
             */
            if (entityDetailResult.exceptionOrNull() != null) {
                // On failure the summary is set to loading and the screen to `ErrorState`; the
                // early return that follows keeps the rest of the load from running.
                summaryState.value = SimpleLoadState.loading
                uiState.value = ErrorState
            }

            if (entityDetailResult.isFailure) { return@launch }

            val (entity: EntityItem, widgets) = entityDetailResult.getOrThrow()

            // A failed summary fetch leaves `locationInfo` null instead of stopping the load.
            locationInfo = syntheticsRepository.getMonitorSummaryData(entity).getOrNull()

            // `createPinnedWidget` later reads the entity's name from here to title the widget.
            activeTimeRangeHolder = entity

            val relatedTeamResult = entityDao.getRelatedTeamEntity(entityGuid, chartMap)
            // When the lookup fails, the teams from the last successful lookup are kept.
            if (!relatedTeamResult.isFailure) {
                relatedTeams = relatedTeamResult.getOrThrow()
            }

            // The compose states below are written on the main thread.
            withContext(Dispatchers.Main) {
                // Only alertable and summary-metric entities report a severity; any other entity
                // shows `NONE`.
                val sev = when(entity) {
                    is Entity.AlertableEntity -> entity.alertSeverity
                    is Entity.SummaryMetricEntity -> entity.alertSeverity
                    else -> AlertSeverity.NONE
                }
                val data = AlertableEntityTopBarData(entity.name, null, sev)
                uiStateHolder.value = data

                // A missing tag list or "monitorStatus" tag counts as "Enabled". Using
                // `Locale.ROOT` makes "disabled" become "DISABLED" on any device locale, and any
                // value other than "DISABLED" is treated as enabled.
                val monitorStatusStr = (entity.tags?.let { TagUtils.findTagValue("monitorStatus", it) } ?: "Enabled").uppercase(Locale.ROOT)
                val unmutedStatus = when(monitorStatusStr) {
                    "DISABLED" -> SyntheticsDAO.MonitorStatus.UNMUTED_DISABLED
                    "ENABLED" -> SyntheticsDAO.MonitorStatus.UNMUTED_ENABLED
                    else -> SyntheticsDAO.MonitorStatus.UNMUTED_ENABLED
                }
                summaryState.value = EntityStatusDataLoaded(entity, MonitorStatusState(unmutedStatus, canDisable, false), locationInfo)
                detailState.value = EntityDataLoaded(entity, locationInfo, null)
                val newWidgets: MutableList<Widget> = mutableListOf()
                for (widget in widgets) {
                    // "accountId" is inserted before the widget's own configuration, so a widget
                    // that has its own accountId keeps it. For example, a widget with accountId 7
                    // keeps 7 even when `accountGuid` is 42.
                    val newRawConfiguration = mutableMapOf<String, Any>("accountId" to accountGuid)
                    newRawConfiguration.putAll(widget.rawConfiguration)
                    val newWidget = widget.copy(rawConfiguration = newRawConfiguration)
                    newWidgets.add(newWidget)
                }
                loadedEntityRelatedData = newWidgets
                // A copy of the widget list is published, not the stored list itself.
                uiState.value = DataLoaded(loadedEntityRelatedData.toMutableList(), timeRange, entityGuid, activeTimeRangeHolder)
            }
        }
    }

    override fun resolveTimeRange(savedStateHandle: SavedStateHandle): NRTime {
        // A missing argument becomes "" and so selects the default range.
        val savedTimeRange = savedStateHandle.get<String>("time_arg").orEmpty()
        val timeRange =
            when {
                // Parse saved time range if not empty
                savedTimeRange.isNotEmpty() -> NRTimeFactory.fromJsonOrDefault(savedTimeRange)
                // Else if saved time range is empty, use the default time range
                else -> NRTime.ENTITY_DETAIL_DEFAULT_TIME
            }
        return timeRange
    }

    override fun supportsComparison(): Boolean = false

    /**
     * Shows the status change as in progress, applies the given status to the monitor
     * and then shows the resulting status.
     */
    fun toggleMonitorSectionButton(entity: EntityItem, monitorStatus: MonitorStatusMutation.MonitorStatus, resId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Only these two menu labels show the status change as in progress; any other
                // `resId` publishes false.
                val showInProgress = resId == R.string.mute_all_conditions_menu_item_label || resId == R.string.mute_entity_menu_item_label
                val unmutedStatus = when((entity.tags?.let { TagUtils.findTagValue("monitorStatus", it) } ?: "Enabled").uppercase(Locale.ROOT)) {
                    "DISABLED" -> SyntheticsDAO.MonitorStatus.UNMUTED_DISABLED
                    "ENABLED" -> SyntheticsDAO.MonitorStatus.UNMUTED_ENABLED
                    else -> SyntheticsDAO.MonitorStatus.UNMUTED_ENABLED
                }
                summaryState.value = EntityStatusDataLoaded(entity, MonitorStatusState(unmutedStatus, canDisable, showInProgress), locationInfo)
            }

            // If the toggle fails, `updatedEntity` is the original entity, so the status shown
            // goes back to what it was before the toggle.
            val toggled = syntheticsRepository.toggleMonitorStatus(entity, monitorStatus)
            val updatedEntity = if (toggled.getOrNull() != null) toggled.getOrNull()!! else entity
            val unmutedStatus = when((updatedEntity.tags?.let { TagUtils.findTagValue("monitorStatus", it) } ?: "Enabled").uppercase(Locale.ROOT)) {
                "DISABLED" -> SyntheticsDAO.MonitorStatus.UNMUTED_DISABLED
                "ENABLED" -> SyntheticsDAO.MonitorStatus.UNMUTED_ENABLED
                else -> SyntheticsDAO.MonitorStatus.UNMUTED_ENABLED
            }

            withContext(Dispatchers.Main) {
                summaryState.value =
                    EntityStatusDataLoaded(updatedEntity, MonitorStatusState(unmutedStatus, canDisable, false), locationInfo)
            }
        }
    }

    /**
     * Rechecks the monitor at the given location.
     */
    fun recheckLocation(entity: EntityItem, locationStat: LocationStat, locationId: String) {
        // Every branch below changes `pendingRechecks` on Main and then calls
        // `setDataLoadedLambda`, so `detailState` always reflects the latest set.
        viewModelScope.launch(Dispatchers.IO) {
            // The pending set is copied on Main, where it is changed. The published list is a
            // snapshot, not the live set.
            val setDataLoadedLambda: suspend () -> Unit = {
                withContext(Dispatchers.Main) {
                    val statuses = pendingRechecks.toList()
                    detailState.value = EntityDataLoaded(entity, locationInfo, statuses.toMutableList())
                }
            }

            val firstResult = syntheticsRepository.recheckMonitorLocation(entity, locationStat)
            if(firstResult.isSuccess) {
                // The value is discarded; reaching here only confirms that the recheck was
                // accepted.
                firstResult.getOrThrow()
                // Add a spinner after results returned
                withContext(Dispatchers.Main) { pendingRechecks.add(locationId) }
                setDataLoadedLambda()
                val result = syntheticsRepository.getRecentCheckResult(entity, locationStat)
                if (!result.isFailure) {
                    val updatedRecentCheck = result.getOrThrow()
                    // Update pending recheck IDs (success)
                    withContext(Dispatchers.Main) {
                    // When `locationInfo` is null the stats are left as they are, but the id is
                    // still removed.
                    locationInfo?.let {
                        val newLocationStats = it.locationStats.toMutableList()
                        // Stats are matched by their locationId. Every match is
                        // replaced, and no stat is added if none matches.
                        newLocationStats.replaceAll { stat -> if (stat.locationId == locationId) updatedRecentCheck else stat }
                        // Success rate and recent checks are carried over unchanged; only the
                        // location stats are replaced.
                        locationInfo = MonitorSummary(it.successRate, it.recentChecks, newLocationStats)
                    }
                    pendingRechecks.remove(locationId)
                    }
                    setDataLoadedLambda()
                    // TODO add success toaster here
                }

                // A failed result fetch only clears the spinner and leaves the stats unchanged.
                if(result.exceptionOrNull() != null) {
                    // Update pending recheck IDs (failed)
                    withContext(Dispatchers.Main) { pendingRechecks.remove(locationId) }
                    setDataLoadedLambda()
                    // TODO add failure toaster also
                }
            }

            // `isSuccess` and a non-null exception rule each other out, so at most one of this
            // block and the one above runs.
            if(firstResult.exceptionOrNull() != null) {
                // Recheck failed to start
                withContext(Dispatchers.Main) { pendingRechecks.remove(locationId) }
                setDataLoadedLambda()
            }

        }
    }

    /**
     * Requests pinning a synthetics widget for this monitor to the home screen.
     */
    fun createPinnedWidget() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentAccount = accountProvider.getCurrentAccount()
            val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
            val context = getApplication<Application>().applicationContext
            val userInfo = currentUserAndAccountId.copy(
                accountId = currentUserAndAccountId.accountId
            )
            val nrqlSince = timeRange.getNrqlSinceFromClause(false)
            val guid = entityGuid
            // Falls back to a fixed title when `loadData` has not stored an entity yet.
            val widgetTitle = activeTimeRangeHolder?.name ?: "Monitor widget"
            // account name passed
            val accountName = currentAccount?.name ?: "Current Account"
            val deepLink =
                DeepLinks.monitorDetailLink.invoke(entityGuid, timeRange.toString())

            // Calls the widgetManager api to pin a widget to the homescreen
            AppWidgetManager.getInstance(context).getInstalledProvidersForPackage(context.packageName, null).forEach {
                if (it.provider.className.contains("PinnedSyntheticWidgetReceiver", false)) {
                    // The same bundle is sent as the pin request's extras and inside the
                    // confirmation broadcast.
                    val bundle = bundleOf(
                        "extras_user_id_key" to userInfo.userId,
                        "notification_account_id" to userInfo.accountId,
                        "extras_is_staging_environment" to userInfo.environment.isStaging,
                        "extras_region_code_key" to userInfo.regionCode,
                        "extras_nr_time_key" to nrqlSince,
                        "entityGuid" to guid,
                        "title_key" to widgetTitle,
                        "current_account" to accountName,
                        "deep_link_key" to deepLink
                    )

                    val intent = Intent(
                        context,
                        PinnedSyntheticsWidgetConfirmationReceiver::class.java
                    ).apply { this.putExtras(bundle) }

                    // With request code 0 and `FLAG_UPDATE_CURRENT`, repeated calls reuse one
                    // `PendingIntent` and its extras are replaced by the newest bundle.
                    // `FLAG_MUTABLE` lets the system add the new widget id to the intent when it
                    // fires.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        0, intent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    // The launcher asks the user to confirm. Only when the pin is accepted does it
                    // fire the broadcast to `PinnedSyntheticsWidgetConfirmationReceiver`.
                    AppWidgetManager.getInstance(context).requestPinAppWidget(
                        it.provider,
                        bundle,
                        pendingIntent
                    )
                }
            }
        }
    }
}
