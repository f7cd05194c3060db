/*
 * Loads the detail screen of a service level entity: one query fetches the service level's
 * configuration, which fills placeholders in a widget template and builds two NRQL query strings
 * shown as text. loadData runs on the IO dispatcher and works out the account. It maps the first
 * returned entity and looks up tags and entity types through the entity DAO. It then patches
 * thresholds, formats and account IDs into the template's widgets by position. It publishes the
 * summary to summaryState and afterwards the widget list to the inherited uiState, or ErrorState
 * when the query fails, and onTimeSelected stores a new range, shows LoadingState and reruns the
 * whole load.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import analytics.AnalyticsEvents
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.response.RawFormat
import com.newrelic.core.entity.domain.Tag
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.data.entity.query.ServiceLevelQuery
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.EntityDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.newrelic.network.http.HttpResult
import data.DataLoaded
import data.ErrorState
import data.LoadingState
import app.features.ProductFeatures
import StringLookup.StringTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.zennono.ServiceLevelMapper
import servicelevel.Indicator
import servicelevel.Objective
import app.errors.model.ServiceLevelData
import app.util.buildQueryHeaders
import app.servicelevel.model.ServiceLevelState
import entity.templates.WidgetTemplateLoader
import app.time.TimeRangeFilter
import app.widget.pin.VisualizationWidgetPinner
import kotlin.math.max
import app.errors.model.ListHeader
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import scope.TagUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ServiceLevelViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    entityDao: EntityDAOImpl,
    timeRangeFactory: TimeRangeFilter,
    accountProvider: AccountProvider,
    private val shareLinkProvider: ShareLinkProvider,
    private val templateEngine: WidgetTemplateLoader,
    private val serviceLevelQuery: ServiceLevelQuery,
    favoritesManager: FavoritesManager,
    timeStore: EntityTimeStore
) : EntityDetailViewModel(
    application,
    savedStateHandle,
    entityDao,
    accountProvider,
    shareLinkProvider,
    favoritesManager,
    timeStore
) {

    val defaultTime: VisualizationWidgetPinner = VisualizationWidgetPinner
    /** The entity types of the service level's account, from the last successful lookup. */
    var entityTypes: Map<ListHeader, List<EntityTypeItem>> = emptyMap()
    /**
     * Backing state that only loadData writes, from its IO coroutine; summaryState exposes it
     * read-only, and it holds a default ServiceLevelState() until the first successful load.
     */
    private val _summaryState: MutableState<ServiceLevelState> =
        mutableStateOf(ServiceLevelState())
    /** The service level's SLI status, target and queries, for the screen. */
    val summaryState: State<ServiceLevelState> get() = _summaryState
    /**
     * Breadcrumb that identifies this screen as the analytics data source.
     */
    override val dataSource: MobileBreadcrumb? = AnalyticsEvents.SERVICE_LEVELS_DETAIL_VIEW
    /**
     * Rebuilt on every read from the explorer feature and the service-level-detail query source;
     * loadData sends it as the headers of the service level query.
     */
    override val chartMap: Map<String, String>
        get() = buildQueryHeaders(ProductFeatures.EXPLORER, QuerySource.Feature.SERVICE_LEVEL_DETAIL)

    /**
     * Always false, so this screen offers no time comparison.
     */
    override fun supportsComparison(): Boolean = false

    /**
     * Reads the GUID from the saved-state key guid_arg; a missing value makes checkNotNull throw
     * IllegalStateException, and a value that is not a String fails the cast.
     */
    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String {
        val b = savedStateHandle.get<Any?>("guid_arg")
        checkNotNull(b)
        return b as String
    }

    /**
     * A missing or empty time_arg falls back to the entity detail default time, and any other
     * value is parsed as JSON into an NRTime.
     */
    override fun resolveTimeRange(savedStateHandle: SavedStateHandle): NRTime {
        val timeArg = (savedStateHandle.get<Any?>("time_arg") as String?) ?: ""
        return if (timeArg.isEmpty()) NRTime.ENTITY_DETAIL_DEFAULT_TIME else StringTable.fromJson(NRTime::class.java, timeArg)
    }

    /**
     * Each call starts a new coroutine: a Success result rebuilds both states from scratch, an
     * Error sets ErrorState, and any other result leaves both states as they were.
     */
    override fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Prefer the account encoded in the entity GUID, fall back to the current account
            val accountId = (GuidUtil.getAccountIdFromGuid(entityGuid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id)
            // The account ID above comes from the GUID when that gives a number, otherwise from
            // the current account, where the !! throws if there is none; the query sends the GUID
            // with chartMap as headers.
            val result = serviceLevelQuery.getHttpResult(entityGuid, chartMap)
            if (result is HttpResult.Success) {
                val part1 = result.data.entities
                // Only the first entity is mapped; when the list is null or empty, a placeholder
                // ServiceLevelData built from nulls, empty strings, false and 0 lets the load go
                // on with blank or default values.
                val k = if (part1 != null && !part1.isEmpty()) ServiceLevelMapper.toServiceLevelConfig(
                    result.data.entities?.get(
                        0
                    )
                ) else ServiceLevelData(Indicator(null, null, null, null, null, null, null, null, null), Objective(null, null, null, null, null), "", false, 0, "", "", "")
                // Values put in place of the {{...}} placeholders in the template; for example, an
                // over-time selector S and target 99.5 give "S, 99.5 as 'SLO target'", which adds
                // the target as a column named SLO target next to the selector.
                val replacement = mapOf<String, String?>(
                    Pair("{{guid}}", entityGuid),
                    Pair<String, String?>("{{target}}", k.target),
                    Pair<String, String?>(
                        "{{attainmentPrecision}}",
                        k.attainmentPrecision.toString()
                    ),
                    Pair<String, String?>("{{compareWith}}", ""),
                    Pair<String, String?>("{{chartType}}", "viz.area"),
                    Pair<String, String?>("{{attainmentSelector}}", k.attainmentSelector),
                    Pair<String, String?>(
                        "{{attainmentOverTimeSelectorWithTarget}}",
                        (k.attainmentOverTimeSelector + ", " + k.target + " as 'SLO target'"),
                    ),
                    Pair<String, String?>(
                        "{{goodBadEventsSelector}}",
                        k.goodBadEventsSelector
                    )
                )
                // Returns the template's widgets in order; the patching below goes by index, so
                // reordering the template file changes which widget gets which thresholds.
                val summary = templateEngine.loadTemplate(
                    entityGuid,
                    "service_level_summary_template.json",
                    replacement
                )

                // Stays empty if the entity lookup fails, which leaves every tag-derived summary
                // field as an empty string.
                var tags: List<Tag> = emptyList()
                entityDao.getEntityWithGuid(entityGuid, ProductFeatures.EXPLORER)
                    .onSuccess { entity -> tags = entity.tags ?: emptyList() }

                // entityTypes is replaced only on success, and a failed lookup keeps the value
                // from an earlier load.
                entityDao.getEntityTypes(listOf(accountId))
                    .onSuccess { types -> this@ServiceLevelViewModel.entityTypes = types }

                // Each widget's raw configuration is copied into a new LinkedHashMap before any
                // edits, so the template's own maps stay unchanged; every widget gets accountId,
                // and widgets 0 and 2 also get thresholds and a percentage format.
                val updatedItems = summary.mapIndexed { index, item ->
                    val rawConfig = LinkedHashMap<String, Any>(item.rawConfiguration)
                    when (index) {
                        0 -> {
                            // The critical threshold is the objective target itself, or 0.0 when
                            // the objective has none.
                            val critical = k.objective.target ?: 0.0
                            // Warning example: a target of 99.0 gives 99.0 + 1.0 * 25 / 100 =
                            // 99.25; a target of exactly 100 gives 100.000001, so warning still
                            // sits above critical, and max keeps a target above 100 from pulling
                            // warning below critical.
                            val objectiveTarget = k.objective.target ?: 0.0
                            // Warning sits a quarter of the way from the objective towards 100%
                            val warning =
                                (if (objectiveTarget == 100.0) (objectiveTarget + 0.000001) else (objectiveTarget + (max(
                                    100 - objectiveTarget, 0.0
                                ) * 25.0 / 100.0)))
                            // Both thresholds go in as maps with alertSeverity and value keys,
                            // with critical first.
                            val thresholds: List<Map<String?, Any?>> =
                                listOf<Map<String?, Any?>>(
                                    mapOf<String?, Any?>(
                                        Pair<String?, Any?>(
                                            "alertSeverity",
                                            "CRITICAL"
                                        ),
                                        Pair<String?, Any?>("value", critical)
                                    ),
                                    mapOf<String?, Any?>(
                                        Pair<String?, Any?>(
                                            "alertSeverity",
                                            "WARNING"
                                        ),
                                        Pair<String?, Any?>("value", warning)
                                    )
                                )
                            rawConfig.put("thresholds", thresholds)
                            rawConfig.put("accountId", accountId)
                            // The item's rawFormats are replaced by a single percentage format
                            // whose precision comes from attainmentPrecision.
                            item.copy(
                                data = item.data.copy(
                                    rawFormats = listOf(
                                        RawFormat(
                                            unit = "percentage",
                                            precision = k.attainmentPrecision,
                                            name = "SLO compliance (%)"
                                        )
                                    )
                                ), rawConfiguration = rawConfig
                            )
                        }

                        // Widget 2 gets fixed thresholds instead of derived ones, critical at
                        // 0.0001 and warning at 0.001, with a percentage format of precision 2.
                        2 -> {
                            rawConfig.put(
                                "thresholds",
                                listOf(
                                    mapOf<String?, Any?>(
                                        Pair<String?, Any?>(
                                            "alertSeverity",
                                            "CRITICAL"
                                        ),
                                        Pair<String?, Any?>("value", 0.0001)
                                    ),
                                    mapOf<String?, Any?>(
                                        Pair<String?, Any?>(
                                            "alertSeverity",
                                            "WARNING"
                                        ),
                                        Pair<String?, Any?>("value", 0.001)
                                    )
                                )
                            )
                            rawConfig.put("accountId", accountId)
                            item.copy(
                                data = item.data.copy(
                                    rawFormats = listOf(
                                        RawFormat(
                                            unit = "percentage",
                                            precision = 2,
                                            name = "Remaining error budget (%)"
                                        )
                                    )
                                ), rawConfiguration = rawConfig
                            )
                        }

                        else -> {
                            // Widgets at any other position keep their data and only gain the
                            // account ID.
                            rawConfig.put("accountId", accountId)
                            item.copy(rawConfiguration = rawConfig)
                        }
                    }
                }

                val indicator = k.indicator
                val events = indicator.events

                // NRQL query over the valid events of the indicator
                val validEvents = events?.validEvents
                // Builds the valid-events query text; for example, from Transaction, function SUM
                // on attribute duration and where x > 0 give "FROM Transaction SELECT
                // sum(duration) WHERE x > 0 TIMESERIES 1 HOUR SINCE 8 DAYS AGO", and with no valid
                // events the text is just Select.
                val validEventsQuery = if (validEvents != null) {
                    val validSelect = validEvents.select
                    // A null select leaves the SELECT clause empty, and an unknown function is
                    // printed to standard output and becomes count(*).
                    val selectClause = if (validSelect != null) {
                        val attribute = validSelect.attribute ?: ""
                        when (validSelect.function) {
                            "SUM" -> "sum($attribute)"
                            "GET_FIELD" -> "sum(getField($attribute))"
                            "GET_CDF_COUNT" -> "sum(getCdfCount($attribute, ${validSelect.threshold?.toString() ?: ""}))"
                            else -> {
                                println("Unknown select: $validSelect")
                                "count(*)"
                            }
                        }
                    } else {
                        ""
                    }
                    val fromSelect = "FROM ${validEvents.from} SELECT $selectClause"
                    val where = validEvents.where
                    (if (where != null) "$fromSelect WHERE $where" else fromSelect) + " TIMESERIES 1 HOUR SINCE 8 DAYS AGO"
                } else {
                    "Select"
                }

                // NRQL query over the good events, or over the bad events when there are no good ones
                val goodEvents = events?.goodEvents
                // The same select-to-NRQL mapping is written out for valid, good and bad events,
                // so a new function name has to be added to all three when blocks.
                val goodOrBadEventsQuery = if (goodEvents != null) {
                    val goodSelect = goodEvents.select
                    val selectClause = if (goodSelect != null) {
                        val attribute = goodSelect.attribute ?: ""
                        when (goodSelect.function) {
                            "SUM" -> "sum($attribute)"
                            "GET_FIELD" -> "sum(getField($attribute))"
                            "GET_CDF_COUNT" -> "sum(getCdfCount($attribute, ${goodSelect.threshold?.toString() ?: ""}))"
                            else -> {
                                println("Unknown select: $goodSelect")
                                "count(*)"
                            }
                        }
                    } else {
                        ""
                    }
                    val fromSelect = "FROM ${goodEvents.from} SELECT $selectClause"
                    val where = goodEvents.where
                    (if (where != null) "$fromSelect WHERE $where" else fromSelect) + " TIMESERIES 1 HOUR SINCE 8 DAYS AGO"
                } else {
                    // Bad events are used only when good events are missing, and with neither the
                    // text is Select.
                    val badEvents = events?.badEvents
                    if (badEvents != null) {
                        val badSelect = badEvents.select
                        val selectClause = if (badSelect != null) {
                            val attribute = badSelect.attribute ?: ""
                            when (badSelect.function) {
                                "SUM" -> "sum($attribute)"
                                "GET_FIELD" -> "sum(getField($attribute))"
                                "GET_CDF_COUNT" -> "sum(getCdfCount($attribute, ${badSelect.threshold?.toString() ?: ""}))"
                                else -> {
                                    println("Unknown select: $badSelect")
                                    "count(*)"
                                }
                            }
                        } else {
                            ""
                        }
                        val fromSelect = "FROM ${badEvents.from} SELECT $selectClause"
                        val where = badEvents.where
                        (if (where != null) "$fromSelect WHERE $where" else fromSelect) + " TIMESERIES 1 HOUR SINCE 8 DAYS AGO"
                    } else {
                        "Select"
                    }
                }

                // The arguments are positional: tags supply the target, period and the associated
                // entity's name, type and GUID; a null createdAt is formatted as epoch millisecond
                // 0 in the device locale, and the boolean records whether the second query covers
                // good events rather than bad ones.
                _summaryState.value = ServiceLevelState(
                    indicator.name ?: "Service Level",
                    TagUtils.getTagValue("nr.sloTarget", tags) ?: "",
                    TagUtils.getTagValue("nr.sloPeriod", tags) ?: "",
                    indicator.description ?: "",
                    SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(indicator.createdAt ?: 0L)),
                    validEventsQuery,
                    goodOrBadEventsQuery,
                    events?.goodEvents != null,
                    TagUtils.getTagValue("nr.associatedEntityName", tags) ?: "",
                    TagUtils.getTagValue("nr.associatedEntityType", tags) ?: "",
                    TagUtils.getTagValue("nr.associatedEntityGuid", tags) ?: ""
                )
                // Set after summaryState, so the summary is already in place when the screen sees
                // DataLoaded; timeRange is only passed through here and never goes into the query.
                uiState.value =
                    DataLoaded(updatedItems.toMutableList(), this@ServiceLevelViewModel.timeRange, entityGuid)
            } else if (result is HttpResult.Error) {
                // Only an Error result produces ErrorState, and the summary keeps its previous
                // value.
                uiState.value = ErrorState

            }
        }
    }

    /** The share link of the service level's summary (see [ServiceLevelSummaryShareParams]). */
    suspend fun getShareIntent(entityGuid: String): Intent? =
        shareLinkProvider.buildShareIntent(ServiceLevelSummaryShareParams(this, entityGuid))

    /**
     * A new range reruns the full load; the NRQL strings keep their fixed 8-day window, so the new
     * range reaches the screen only through the timeRange that DataLoaded carries.
     */
    override fun onTimeSelected(timeRange: NRTime) {
        this.timeRange = timeRange
        // LoadingState is posted on the main dispatcher, while loadData starts its own IO
        // coroutine right after.
        viewModelScope.launch(Dispatchers.Main) {
            uiState.value = LoadingState
        }
        loadData()
    }
}
