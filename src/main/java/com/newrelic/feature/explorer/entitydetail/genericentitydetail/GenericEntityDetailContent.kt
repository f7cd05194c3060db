/*
 * Builds the action menu for an entity detail screen and passes it, with the view model's state,
 * to EntityDetailScreen.showScreen. Content reads the view model's uiState and takes the entity
 * only when that state is DataLoaded. The entity's type string picks which menu entries are built.
 * Each entry's click sends the entity's guid or name, or NRQL log filters built from them, plus
 * the current time range to one of the constructor callbacks. After the type-specific entries, a
 * Teams entry is appended when the view model's pendingItems is non-empty. The time range and the
 * teams list are remembered states that the click lambdas read when tapped.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsEvents2
import app.errors.model.AlertableEntityTopBarData
import app.icons.ColorMapper
import app.icons.IconResource
import app.icons.Icons2
import app.icons.ImageVectorIcon
import app.lifecycle.DropDownListItemData
import app.galvedor.filter2.EntityFilters
import analytics.AnalyticsEvents
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.feature.explorer.entitydetail.EntityDetailScreen
import data.DataLoaded
import entity.EntityItem
import logs.defaultLogColumnsJson
import scope.TagUtils

/**
 * Holds the view model and every navigation callback. Content is the only method. It calls no
 * callback while composing: each one is either invoked from a menu item's click lambda or handed
 * on to showScreen.
 */
class GenericEntityDetailContent(private val viewModel: GenericEntityDetailViewModel, private val content: (List<String>, String) -> Unit, private val modifier: Modifier,
                                 private val onNavigate: (String, String, String) -> Unit, private val onSelect: (Pair<NRTime, GuidDomain>) -> Unit, private val onRetry: () -> Unit,
                                 private val pullToRefreshState: PullToRefreshState, private val logsCallback: (String, String, String, String) -> Unit, private val tagsCallback: (String, String) -> Unit,
                                 private val metricsCallback: (String, String) -> Unit, private val networkCallback: (String, String) -> Unit, private val processCallback: (String, String) -> Unit,
                                 private val storageCallback: (String, String) -> Unit, private val systemCallback: (String, String) -> Unit, private val cloudWatchCallback: (String, String, String) -> Unit,
                                 private val invocationsCallback: (String, String, String) -> Unit,
                                 private val errorsCallback: (String, String, String) -> Unit,
                                 private val metricsExplorerCallback: (String, String) -> Unit)  {

    @Composable
    fun Content() {
        val uiState = viewModel.uiState.value
        // The entity is null unless the state is DataLoaded. For example, while loading,
        // entity?.type is null, so the when below takes the else branch and offers only Tags with
        // an empty guid.
        val entity: EntityItem? = (uiState as? DataLoaded<*>)?.entity

        // Keyed on viewModel.timeRange, so the state is recreated whenever the view model
        // exposes a different time range.
        val timeRange: MutableState<NRTime> = remember(viewModel.timeRange) { mutableStateOf(viewModel.timeRange) }

        // The list is rebuilt from empty on every composition. Each plus returns a new list, so
        // the order of the plus calls below is the order of the menu.
        var actionMenuData = listOf<DropDownListItemData>()
        // Types are matched as exact strings. Any other value, including null, falls to the else
        // branch.
        when (entity?.type) {
            "SERVICE" -> {
                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Logs", ColorMapper.fromResource(Icons2.logs), null, false) {
                    // Fixes the columns shown in the logs view for a service: timestamp, level,
                    // container_name and message, in that order.
                    val filterItemsJson = FilterItem.toEncodedJson(listOf(
                        FilterItem(true, "timestamp", "timestamp"),
                        FilterItem(true, "level", "level"),
                        FilterItem(true, "container_name", "container_name"),
                        FilterItem(true, "message", "message")
                    ))
                    // The entity's own filters come first. Then each attribute filter is preceded
                    // by an OR connector entry. For a service named "checkout", five attributes
                    // are each compared for equality with "checkout": service_name, serviceName,
                    // service.name, entity.name and container_name.
                    val nrqlFiltersJson = NrqlFilter.encodeFilters(buildList {
                        addAll(EntityFilters.buildEntityFilters(entity.guid))
                        addAll(
                            listOf(
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("service_name"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name),
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("serviceName"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name),
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("service.name"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name),
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("entity.name"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name),
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("container_name"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name)
                                )
                            )
                        )
                    })

                    // timeRange.value is read when the item is tapped, not when the menu is
                    // composed, so a range picked after composition is still used.
                    val timeRangeJson = NRTimeFactory.toLast30MinsJson(timeRange.value.toString())

                    // The third argument is the literal "{[]}", passed unchanged by every Logs
                    // entry in this method.
                    logsCallback(filterItemsJson, nrqlFiltersJson, "{[]}", timeRangeJson)
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Tags", ColorMapper.fromResource(Icons2.tag), null, false) {
                    // Tags gets only the guid and the current time range as a string.
                    tagsCallback(entity.guid, timeRange.value.toString())
                })
            }
            "HOST" -> {
                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Logs", ColorMapper.fromResource(Icons2.logs), null, false) {
                    // Hosts use the shared default column set rather than an explicit list.
                    val filterItemsJson = defaultLogColumnsJson()
                    // Same pattern as the service filters, but with three host name attributes:
                    // host.name, hostname and host, each compared with entity.name.
                    val nrqlFiltersJson = NrqlFilter.encodeFilters(buildList {
                        addAll(EntityFilters.buildEntityFilters(entity.guid))
                        addAll(
                            listOf(
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("host.name"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name)
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("hostname"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name)
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("host"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name)
                                )
                            )
                        )
                    })

                    val timeRangeJson = NRTimeFactory.toLast30MinsJson(timeRange.value.toString())

                    logsCallback(filterItemsJson, nrqlFiltersJson, "{[]}", timeRangeJson)
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Tags", ColorMapper.fromResource(Icons2.hostTags), null, false) {
                    tagsCallback(entity.guid, timeRange.value.toString())
                })

                // The host branch adds seven entries. Metrics, Network, Process, Storage and
                // System all pass the same two values, guid and time range, to their own
                // callbacks.
                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Metrics", ColorMapper.fromResource(Icons2.metrics), null, false) {
                    metricsCallback(entity.guid, timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Network", ColorMapper.fromResource(Icons2.network), null, false) {
                    networkCallback(entity.guid, timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Process", ColorMapper.fromResource(Icons2.tag), null, false) {
                    processCallback(entity.guid, timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Storage", ColorMapper.fromResource(Icons2.storage), null, false) {
                    storageCallback(entity.guid, timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "System", ColorMapper.fromResource(Icons2.system), null, false) {
                    systemCallback(entity.guid, timeRange.value.toString())
                })
            }
            "KUBERNETES_POD" -> {
                // For pods, Tags comes before Logs, so the menu order differs from the service
                // branch.
                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Tags", ColorMapper.fromResource(Icons2.tag), null, false) {
                    tagsCallback(entity.guid, timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Logs", ColorMapper.fromResource(Icons2.logs), null, false) {
                    // The pod log columns omit container_name, unlike the service list.
                    val filterItemsJson = FilterItem.toEncodedJson(listOf(
                        FilterItem(true, "timestamp", "timestamp"),
                        FilterItem(true, "level", "level"),
                        FilterItem(true, "message", "message")
                    ))
                    // toString is applied to the nullable result. If the tags are null, or the tag
                    // is not found, the filter value becomes the text "null".
                    val podName = entity.tags?.let { TagUtils.getTagValue("k8s.podName", it) }.toString()
                    // Only one attribute, pod_name, is matched, and against the tag value rather
                    // than entity.name.
                    val nrqlFiltersJson = NrqlFilter.encodeFilters(buildList {
                        addAll(EntityFilters.buildEntityFilters(entity.guid))
                        addAll(listOf(
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("pod_name"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(podName)
                                )
                            )
                        )
                    })

                    val timeRangeJson = NRTimeFactory.toLast30MinsJson(timeRange.value.toString())

                    logsCallback(filterItemsJson, nrqlFiltersJson, "{[]}", timeRangeJson)
                })
            }
            "AWSLAMBDAFUNCTION" -> {
                // CloudWatch, Invocations and Errors each receive the guid, the name and the time
                // range, in that order.
                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "CloudWatch", ColorMapper.fromResource(Icons2.cloudWatch), null, false) {
                    cloudWatchCallback(entity.guid, entity.name, timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Invocations", ColorMapper.fromResource(Icons2.invocations), null, false) {
                    invocationsCallback(entity.guid, entity.name, timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Errors", ColorMapper.fromResource(Icons2.errors), null, false) {
                    errorsCallback(entity.guid, entity.name, timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Tags", ColorMapper.fromResource(Icons2.tag), null, false) {
                    tagsCallback(entity.guid ?: "", timeRange.value.toString())
                })

                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Logs", ColorMapper.fromResource(Icons2.logs), null, false) {
                    val filterItemsJson = FilterItem.toEncodedJson(listOf(
                        FilterItem(true, "timestamp", "timestamp"),
                        FilterItem(true, "level", "level"),
                        FilterItem(true, "message", "message")
                    ))
                    // For a function named "orders", faas.name, aws.logGroup and logGroup are
                    // compared for equality with "orders". aws.logGroup and logGroup are also
                    // matched with CONTAINS against "%/orders".
                    val nrqlFiltersJson = NrqlFilter.encodeFilters(buildList {
                        addAll(EntityFilters.buildEntityFilters(entity.guid))
                        addAll(
                            listOf(
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("faas.name"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name)
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("aws.logGroup"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name)
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("aws.logGroup"),
                                    operator = NrqlFilter.Operator.CONTAINS,
                                    values = listOf("%/${entity.name}")
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("logGroup"),
                                    operator = NrqlFilter.Operator.EQUALS,
                                    values = listOf(entity.name)
                                ),
                                NrqlFilter(FilterAttribute("OR", "connector")),
                                NrqlFilter(
                                    attribute = FilterAttribute("logGroup"),
                                    operator = NrqlFilter.Operator.CONTAINS,
                                    values = listOf("%/${entity.name}")
                                )
                            )
                        )
                    })

                    val timeRangeJson = NRTimeFactory.toLast30MinsJson(timeRange.value.toString())

                    logsCallback(filterItemsJson, nrqlFiltersJson, "{[]}", timeRangeJson)
                })

                // Metrics Explorer is the sixth and last entry for Lambda functions.
                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Metrics Explorer", ColorMapper.fromResource(Icons2.metricsExplorer), null, false) {
                    metricsExplorerCallback(entity.guid, timeRange.value.toString())
                })
            }
            else -> {
                // Other entity types only offer their tags
                actionMenuData = actionMenuData.plus(DropDownListItemData(
                    "Tags", IconResource(Icons2.tag), null, false) {
                    // entity can be null in this branch, so the guid falls back to an empty
                    // string.
                    tagsCallback(entity?.guid ?: "", timeRange.value.toString())
                })
            }
        }

        // Keyed on pendingItems, so a new list from the view model creates a fresh state.
        // Otherwise the same state survives recomposition.
        val teams: MutableState<List<String>?> = remember(viewModel.pendingItems) { mutableStateOf(viewModel.pendingItems) }
        // A mutable copy lets Teams be appended after the type-specific entries, so it is always
        // last.
        val finalActionMenuData = actionMenuData.toMutableList()

        // Both a null list and an empty list skip the Teams entry entirely.
        if (!teams.value.isNullOrEmpty()) {
            // Uses the Hexagon vector when Icons2.teams is null.
            val teamsIcon = Icons2.teams?.let {
                ImageVectorIcon(it)
            } ?: ImageVectorIcon(Icons.Rounded.Hexagon)
            // Remembered with teams, content and timeRange as keys, so recomposition reuses the
            // same lambda until one changes. The list is read from teams.value at tap time, not at
            // composition time.
            val onClick = remember(teams, content, timeRange) {
                {
                    // The event is logged before the null check, so a tap is counted even if the
                    // list has become null since composition.
                    AnalyticsEvents2.logEvent(AnalyticsEvents.GENERIC_TEAMS_CHIP_CLICK)
                    val teamsList = teams.value
                    // teams.value can change after composition, so it is checked again at tap time
                    // before content is called.
                    if (teamsList != null) {
                        content(teamsList, timeRange.value.toString())
                    }
                }
            }
            finalActionMenuData.add(
                DropDownListItemData(
                    title = "Teams",
                    icon = teamsIcon,
                    isSelected = false,
                    onClick = onClick
                )
            )
        }

        // The menu built above becomes the drop-down list. supportsTimePicker decides whether the
        // time control is enabled. onSelect, onNavigate and onRetry are passed through unchanged,
        // and sharing is delegated to the view model.
        EntityDetailScreen.showScreen(
            modifier = modifier,
            uiState = viewModel.uiState.value,
            topBarState = viewModel.uiStateHolder.value,
            dropDownList = finalActionMenuData,
            isEnabled = viewModel.supportsTimePicker(),
            pullToRefreshState = pullToRefreshState,
            onTimeRangeSelected = onSelect,
            onTabClick = onNavigate,
            onBack = onRetry,
            onShareClicked = viewModel::onShareClicked,
        )
    }
}
