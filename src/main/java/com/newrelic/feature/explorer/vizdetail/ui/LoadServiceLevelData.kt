/*
 * Builds the widgets of a service level summary. It queries the service level entity for the guid,
 * maps it to a ServiceLevelData config, and fills the summary template's placeholders from that
 * config. The loaded widgets are then adjusted by position: the first and third get thresholds and
 * percentage formats, and every widget gets accountId merged into its raw configuration. The
 * widget at index widgetId becomes selectedWidget, stamped with the current time, before
 * ServiceLevelUiStateUpdater publishes the loaded state on the main dispatcher.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.RawFormat
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import com.newrelic.data.entity.query.ServiceLevelQuery
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.zennono.ServiceLevelMapper
import app.events.VizDetailErrorState

class LoadServiceLevelData(
    private val viewModel: GenericVizDetailViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        val guid = viewModel.guid
        // The account id comes from the guid when it parses as a number, otherwise from the
        // current account; it seeds every widget's raw configuration.
        val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
            ?: viewModel.accountRepository.getCurrentAccount().id

        when (val serviceLevelResponse =
            viewModel.serviceLevelQuery.getHttpResult(
                guid, buildQueryHeaders(
                    ProductFeatures.EXPLORER, QuerySource.Feature.SERVICE_LEVEL_DETAIL
                )
            )) {
            is HttpResult.Error -> {
                viewModel.uiState.value = VizDetailErrorState
            }

            is HttpResult.Success -> {
                ((serviceLevelResponse.data as ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results).entities?.firstOrNull()
                    ?: run {
                        // A null or empty entity list publishes the error state, and the return
                        // leaves invoke itself, not only the run block.
                        viewModel.uiState.value = VizDetailErrorState
                        return
                    })
                    .let { entity ->
                        with(ServiceLevelMapper.toServiceLevelConfig(entity)) {
                            // Placeholder values come from the mapped config; the over-time
                            // selector also gets the target added as a second value aliased 'SLO
                            // target'.
                            mapOf(
                                "{{guid}}" to guid,
                                "{{target}}" to target,
                                "{{attainmentPrecision}}" to attainmentPrecision.toString(),
                                "{{compareWith}}" to "",
                                "{{chartType}}" to "viz.area",
                                "{{attainmentSelector}}" to attainmentSelector,
                                "{{attainmentOverTimeSelectorWithTarget}}" to "$attainmentOverTimeSelector, $target as 'SLO target'",
                                "{{goodBadEventsSelector}}" to goodBadEventsSelector
                            ).run {
                                // The returned widgets' order decides which ones the index
                                // branches below change.
                                viewModel.widgetTemplateLoader.loadMosaicWidgetsV2(
                                    viewModel.guid,
                                    "service_level_summary_template.json",
                                    this
                                )
                            }.mapIndexed { index, item ->
                                val rawConfig = mutableMapOf<String, Any?>("accountId" to accountId)
                                // Template values are added after accountId, so a template that
                                // sets its own accountId overrides the parsed one.
                                rawConfig.putAll(item.rawConfiguration)

                                // Only indexes 0 and 2 get thresholds and formats; every other
                                // widget keeps its data and only gains the merged raw
                                // configuration.
                                when (index) {
                                    0 -> {
                                        // SLO compliance widget
                                        val sloTarget = objective.targetPercentage ?: 0.0
                                        // The warning value sits a quarter of the way from the
                                        // target up to 100: a 99.0 target gives (100 - 99) * 25 /
                                        // 100 + 99 = 99.25. A 100.0 target would also give 100, so
                                        // it gets 100.000001 instead, keeping the two values
                                        // apart. A missing target counts as 0.0 and gives 25.0.
                                        rawConfig["thresholds"] = listOf(
                                            mapOf("alertSeverity" to "CRITICAL", "value" to sloTarget),
                                            mapOf(
                                                "alertSeverity" to "WARNING",
                                                "value" to if (sloTarget == 100.0) {
                                                    sloTarget + 1e-06
                                                } else {
                                                    maxOf(100.0 - sloTarget, 0.0) * 25.0 / 100.0 + sloTarget
                                                }
                                            )
                                        )
                                        // item.data must be non-null here or the copy throws; the
                                        // decimals follow the config's attainment precision.
                                        item.copy(
                                            data = item.data!!.copy(
                                                rawFormats = listOf(
                                                    RawFormat(
                                                        alias = "SLO compliance (%)",
                                                        decimals = attainmentPrecision,
                                                        unit = "percentage",
                                                    )
                                                )
                                            ),
                                            rawConfiguration = rawConfig
                                        )
                                    }

                                    // The third widget gets fixed thresholds, critical at 0.0001
                                    // and warning at 0.001, and always shows two decimals.
                                    2 -> {
                                        // Remaining error budget widget
                                        rawConfig["thresholds"] = listOf(
                                            mapOf("alertSeverity" to "CRITICAL", "value" to 0.0001),
                                            mapOf("alertSeverity" to "WARNING", "value" to 0.001)
                                        )
                                        item.copy(
                                            data = item.data!!.copy(
                                                rawFormats = listOf(
                                                    RawFormat(
                                                        alias = "Remaining error budget (%)",
                                                        decimals = 2,
                                                        unit = "percentage",
                                                    )
                                                )
                                            ),
                                            rawConfiguration = rawConfig
                                        )
                                    }
                                    else -> {
                                        item.copy(
                                            rawConfiguration = rawConfig
                                        )
                                    }
                                }
                            }.run {
                                LogInstrumentation.d(scope.TAG, toString())
                                // widgetId is used as a list index, so it must be a numeric string
                                // within the widget count, or toInt or get throws.
                                viewModel.selectedWidget =
                                    get(viewModel.widgetId.toInt()).copy(lastUpdated = System.currentTimeMillis())
                                // The mapped config is passed on because the updater uses its
                                // target as the entity name.
                                withContext(Dispatchers.Main) {
                                    ServiceLevelUiStateUpdater(viewModel, this@with).invoke()
                                }
                            }
                        }
                    }
            }
        }
    }
}
