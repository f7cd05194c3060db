package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import callback.ChartCallback
import callback.PillChartCallback
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.PillRow
import com.newrelic.core.ui.navigation.TopBar
import com.newrelic.domain.entity.ui.config.pillcharttrace.PillChartTraceConfig
import com.newrelic.feature.explorer.entitytypes.ui.EntityTypesDialog
import entity.EntityDetailState
import app.icons.Icons2 as AppIcons
import kotlin.jvm.internal.i
import kotlinx.coroutines.launch
import pill.PillItem
import toolbar.ToolbarState

object EntityPillChartTrace {

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
    @Composable
    fun Screen(
        config: PillChartTraceConfig?,
        entity: EntityDetailState,
        alertSeverity: ToolbarState,
        onBack: (Int) -> Unit,
        onTabChanged: PillChartCallback,
        onRefresh: PillChartCallback,
        onSortBy: ChartCallback,
        onAnalytics: (Int) -> Unit,
        onGroupBy: (String) -> Unit,
        onGroupByDismiss: () -> Unit,
        onMenuToggle: (String) -> Unit,
        onSheetDismiss: () -> Unit,
        tabLabels: List<String>? = null
    ) {
        val widgetController = i.K()
        // With skipPartiallyExpanded set to false, the sheet can rest half-open.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        // Everything remembered below this return exists only once config is non-null, so that
        // state starts fresh each time config goes from null to a value; sheetState is created
        // above it and survives the loading phase.
        if (config == null) {
            LoadingScreen(
                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                LoadingScreenState.LOADING
            )
            return
        }

        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        val showEntityTypes = remember { mutableStateOf(false) }
        val showChartDetail = remember { mutableStateOf(false) }
        // The pill row callback is bound to the entity and config of the current composition.
        val pillCallback: (String) -> Unit = { pill -> onRefresh(entity, config, pill) }
        // Chart picked on the current page, shown in the detail dialog
        val selectedChartIndex = remember { mutableIntStateOf(0) }
        val selectedChartName = remember { mutableStateOf("") }

        Box(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).then(Modifier)
        ) {
            Column(Modifier.fillMaxSize()) {
                TopBar(
                    title = alertSeverity.title,
                    titleContent = { Text(text = alertSeverity.title) },
                    actions = listOf<@Composable () -> Unit>({
                        // show() suspends while the sheet animates, so it runs in a coroutine.
                        IconButton(onClick = { coroutineScope.launch { sheetState.show() } }) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                        }
                    }),
                    navigationIcon = AppIcons.toolbarIcon,
                    onNavigationClick = { onSheetDismiss() },
                    navigationContentDescription = stringResource(2131886199)
                )
                PillRow(
                    pagerState.currentPage,
                    entity.tabs.mapIndexed { index, label ->
                        PillItem(label, pagerState.currentPage == index) {
                            // Analytics fires at tap time, before the scroll animation starts.
                            onAnalytics(index)
                            // animateScrollToPage suspends, so it runs in the composition's scope
                            // rather than inside the click handler.
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        }
                    }
                )
                // The page count comes from config.charts, while the pill row is built from
                // entity.tabs.
                HorizontalPager(
                    count = config.charts.size,
                    state = pagerState,
                    verticalAlignment = Alignment.Top
                ) { page ->
                    PillChartTracePage(
                        page,
                        config,
                        entity,
                        pillCallback,
                        onSortBy,
                        widgetController,
                        onTabChanged
                    ) { index, name ->
                        selectedChartIndex.intValue = index
                        // Any page can overwrite the selection; the menu and the detail dialog
                        // both read this one index.
                        selectedChartName.value = name
                    }
                }
            }

            // The sheet is composed only while visible; the menu button's show() call is what
            // makes it visible, and hide() removes it again.
            if (sheetState.isVisible) {
                ModalBottomSheet(
                    onDismissRequest = { coroutineScope.launch { sheetState.hide() } },
                    sheetState = sheetState,
                    tonalElevation = 2.dp
                ) {
                    PillChartTraceMenu(
                        entity,
                        config,
                        selectedChartIndex.intValue,
                        { showEntityTypes.value = true },
                        onGroupByDismiss,
                        { showChartDetail.value = true },
                        { coroutineScope.launch { sheetState.hide() } },
                        tabLabels,
                        widgetController,
                        onBack
                    )
                }
            }

            if (showEntityTypes.value) {
                // A null entity type is passed as an empty string.
                EntityTypesDialog(
                    config.entityType ?: "",
                    entity.entityTypes,
                    { entityType ->
                        showEntityTypes.value = false
                        // The dialog flag is cleared before the selection is forwarded.
                        onMenuToggle(entityType)
                    },
                    { showEntityTypes.value = false }
                )
            }

            if (showChartDetail.value) {
                // The flag is passed as state rather than its value, so the dialog receives the
                // same holder this screen reads.
                ChartDetailDialog(
                    Modifier,
                    selectedChartIndex.intValue,
                    showChartDetail,
                    config,
                    selectedChartName.value,
                    onGroupBy,
                    coroutineScope
                )
            }
        }
    }
}
