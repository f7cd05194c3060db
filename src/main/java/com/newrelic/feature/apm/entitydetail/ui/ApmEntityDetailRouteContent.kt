/*
 * Builds the APM entity detail screen from the view model and passes it to
 * EntityDetailScreen.showScreen. The drop-down starts with one chip per ViewNavigator tab. A
 * language chip, a Kubernetes chip and a Teams chip are then added when the remembered entity and
 * teams state call for them. Each chip's click is an action object holding the model and state
 * objects, so the guid, time range and entity name are read when the chip is tapped, not when the
 * screen is composed. Filters are collected with the lifecycle and shown both in the static chip
 * bar and as the screen's filter list.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.core.ext.capitalizingFirstLetter
import com.newrelic.feature.apm.entitylanguage.ui.ApmEntityLanguageViewModel
import com.newrelic.feature.explorer.entitydetail.EntityDetailScreen
import app.lifecycle.DropDownListItemData
import icons.Drawables
import app.icons.IconResource
import app.icons.ImageVectorIcon
import app.entitydetail.ViewNavigator
import app.topbar.StaticNavigationConfig

@OptIn(ExperimentalMaterial3Api::class)
internal class ApmEntityDetailRouteContent(
    private val model: ApmEntityDetailViewModel,
    private val onSelect: (TimeRangeItem) -> Unit,
    private val onTabClick: (String, String, String) -> Unit,
    private val onBack: () -> Unit,
    private val pullToRefreshState: PullToRefreshState,
    private val navigate: (String, String, String, String) -> Unit,
    private val onItemClick: (String, String) -> Unit,
    private val navigateTeams: (String, Any, String, String) -> Unit,
    private val onStaticClick: (String, String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Passed to collectAsStateWithLifecycle so the filter flow is only collected while this
        // owner is at least STARTED.
        val lifecycleOwner = LocalLifecycleOwner.current
        val uiState = model.uiState
        // Keyed on the loaded entity (model.activeTimeRangeHolder), so a different entity object creates a new state;
        // otherwise the existing state is kept across recompositions.
        val selectedEntityState = remember(model.activeTimeRangeHolder) { mutableStateOf(model.activeTimeRangeHolder) }
        // Recreated whenever model.pendingItems is a different object, so the Teams chip follows
        // the list the model currently holds.
        val teamsState = remember(model.pendingItems) { mutableStateOf(model.pendingItems) }
        // Chips appear in the order they are added: tabs first, then language, Kubernetes and
        // Teams.
        val dropDownItems =
            ViewNavigator.tabs.map {
                DropDownListItemData(
                    title = it,
                    // Tab icons are drawable ids or vectors; anything else falls back to a hexagon
                    icon = when (val icon = apmChipIcon(it)) {
                        null -> null
                        is Int -> IconResource(icon)
                        is ImageVector -> ImageVectorIcon(icon)
                        else -> ImageVectorIcon(Icons.Rounded.Hexagon)
                    },
                    onClick = NavItemAction(it, navigate, model, selectedEntityState),
                )
            }.toMutableList().apply {
                val language = selectedEntityState.value?.language
                // The language chip is added only when the language exactly equals some
                // LanguageConfig languageName; a null or unlisted language adds nothing.
                if (language?.let { it in ApmEntityLanguageViewModel.LanguageConfig.values().map { it.languageName } } == true) {
                    add(
                        DropDownListItemData(
                            title = language.capitalizingFirstLetter(),
                            icon = IconResource(Drawables.languageIconRes),
                            onClick = ItemDataAction(
                                language.capitalizingFirstLetter(),
                                onItemClick,
                                model
                            )
                        )
                    )
                }
                // A missing entity or null tags gives an empty list, which adds no Kubernetes
                // chip.
                val tags = selectedEntityState.value?.tags?: emptyList()
                // Only tag keys are checked, by substring: a key such as "k8s.cluster.name"
                // qualifies, and tag values are ignored.
                if (tags.map { it.key }
                        .any { it.contains("k8s") }) {
                    add(
                        DropDownListItemData(
                            title = "Kubernetes",
                            icon = when (val icon = apmChipIcon("Kubernetes")) {
                                null -> null
                                is Int -> IconResource(icon)
                                is ImageVector -> ImageVectorIcon(icon)
                                else -> ImageVectorIcon(Icons.Rounded.Hexagon)
                            },
                            onClick = KubernetesNavAction(navigate, model, selectedEntityState)
                        )
                    )
                }

                // A null or empty teams list hides the Teams chip, so TeamsNavAction is only
                // reachable with at least one item.
                if (!teamsState.value.isNullOrEmpty())
                    add(
                        DropDownListItemData(
                            title = "Teams",
                            icon = when (val icon = apmChipIcon("Teams")) {
                                null -> null
                                is Int -> IconResource(icon)
                                is ImageVector -> ImageVectorIcon(icon)
                                else -> ImageVectorIcon(Icons.Rounded.Hexagon)
                            },
                            onClick = TeamsNavAction(teamsState, navigateTeams, model, selectedEntityState)
                        )
                    )
            }

        // Starts as an empty map, so no filters show until the store's flow first emits.
        val nrqlFilterDataMap = model.filterStore.filterFlow.collectAsStateWithLifecycle(
            initialValue = mapOf(),
            lifecycleOwner = lifecycleOwner
        )
        // Called in the composable body, so it runs again on every recomposition of invoke, not
        // only once.
        model.filterStore.loadFilters(selectedEntityState.value?.language)
        val staticNavigationConfig = StaticNavigationConfig(
            content = {
                StaticNavigationConfigContent(model, nrqlFilterDataMap, onStaticClick)()
            },
            height = 48.dp,
        )

        // filterList uses the same guid lookup as the chip row, so an entity with no map entry
        // gets an empty list; the time picker is enabled according to model.supportsTimePicker().
        EntityDetailScreen.showScreen(
            modifier = Modifier,
            uiState = uiState.value,
            topBarState = model.uiStateHolder.value,
            dropDownList = dropDownItems,
            isEnabled = model.supportsTimePicker(),
            staticNavigationConfig = staticNavigationConfig,
            filterList = nrqlFilterDataMap.value[model.getEntityGuid()] ?: emptyList(),
            onTimeRangeSelected = onSelect,
            onTabClick = onTabClick,
            onBack = onBack,
            onShareClicked = ShareClickedAction(model),
            pullToRefreshState = pullToRefreshState
        )
    }
}
