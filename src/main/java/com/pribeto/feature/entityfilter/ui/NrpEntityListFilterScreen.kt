package com.pribeto.feature.entityfilter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.newrelic.analyticslib.ScreenNames
import com.pribeto.basetelemetry.TelemetryCompositionLocals
import com.pribeto.baseui.nrpViews.baseViews.collections.NrpList
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBaseScreen
import com.pribeto.baseui.nrpViews.viewExtensions.shimmerEffect
import com.pribeto.baseui.theme.Icon
import com.pribeto.baseui.theme.NrpTheme
import com.pribeto.feature.entityfilter.viewmodel.NrpEntityListFilterViewModel
import app.entityfilter.flow.EntityFilterState
import app.theme.ImageIcon
import app.theme.NrpIcons
import kotlinx.coroutines.launch
import analytics.reporting.ReportingPair

@Composable
fun NrpEntityListFilterRoute(
    controller: NavController,
    state: ScaffoldState,
    wsc: WindowSizeClass,
    modifier: Modifier =  Modifier,
    title: String = "Dashboard List",
    filterState: EntityFilterState = hiltViewModel<NrpEntityListFilterViewModel>()
) {
    // Skipping the partially expanded state means the sheet is either fully shown or hidden, with
    // no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val errors by filterState.errors.collectAsState()
    // Read during composition, so the provider that supplies LocalTelemetryManager must sit above
    // this route.
    val reportingPair = TelemetryCompositionLocals.LocalTelemetryManager.current
    
    // Navigation callbacks
    val onNavigateBack: () -> Unit = {
        controller.popBackStack()
    }
    val onApplyFilters: (String) -> Unit = { _ ->
        controller.popBackStack()
    }
    // The key is selected before show() so the sheet already reflects the tapped key when it
    // appears. show() suspends, which is why this runs in a coroutine.
    val onFilterItemClick: (String) -> Unit = { key ->
        coroutineScope.launch {
            filterState.selectFilterKey(key)
            sheetState.show()
        }
    }

    NrpBaseScreen(
        screenName = ScreenNames.FILTERS_LIST,
        title = title
    ) {
        NrpEntityListFilterScreen(
            modifier = modifier,
            filterState = filterState,
            onNavigateBack = onNavigateBack,
            onApplyFilters = onApplyFilters,
            onFilterItemClick = onFilterItemClick,
            reportingPair = reportingPair
        )
    }
    
    // Show the filter values bottom sheet
    if (errors) {
        NrpEntityListFilterValuesRoute(
            state = state,
            wsc = wsc,
            modifier = modifier,
            sheetState = sheetState,
            onClose = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion runs after hide() finishes or is cancelled, so the
                    // dismiss state change never cuts the hide animation short. It still runs if
                    // the animation is interrupted.
                    filterState.dismissFilterValues()
                }
            },
            filterState = filterState,
            title = title
        )
    }
}

@Composable
fun NrpEntityListFilterScreen(
    modifier: Modifier,
    filterState: EntityFilterState,
    onNavigateBack: () -> Unit,
    onApplyFilters: (String) -> Unit,
    onFilterItemClick: (String) -> Unit,
    reportingPair: ReportingPair
) {
    val flattenFilters by filterState.flattenFilters.collectAsState()
    val isLoading by filterState.isLoading.collectAsState()
    val filterKeys by filterState.filterKeys.collectAsState()
    val results by filterState.results.collectAsState()
    val searchQuery by filterState.searchQuery.collectAsState()

    NrpTheme(false, false) {
        Column(modifier = modifier) {
            // Cancel and apply actions
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = onNavigateBack) {
                    Text(text = "Cancel")
                }
                // Passes filterKeys as collected at the latest recomposition, not a value read at
                // click time.
                TextButton(onClick = { onApplyFilters(filterKeys) }) {
                    Text(text = "Apply")
                }
            }

            HorizontalDivider()

            // Content area with filter keys or shimmer
            if (isLoading) {
                NrpEntityListFilterKeyLoadingShimmer()
            } else {
                LazyColumn {
                    // Rows follow the iteration order of the results map. An empty map renders an
                    // empty list with no placeholder. The same toString() text is both the label
                    // and the key passed on click.
                    items(results.keys.toList()) { key ->
                        Text(
                            text = key.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onFilterItemClick(key.toString()) }
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun NrpEntityListFilterKeyLoadingShimmer(
    modifier: Modifier = Modifier
) {
    NrpList(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        itemContent = { _: Int ->
            @Composable {
                NrpEntityListFilterKeyShimmerCard()
            }
        }
    )
}

@Composable
fun NrpEntityListFilterKeyShimmerCard(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the bar only the width left after the spacer and icon are measured.
            // Without it, fillMaxWidth would take the whole row and push the icon out.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .weight(1f)
                    .shimmerEffect()
            )
            
            Spacer(modifier = Modifier.width(16.dp))
            
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                imageVector = ImageIcon(NrpIcons.more),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                contentDescription = "More"
            )
        }
        
        // The divider sits inside each card, so a divider follows every placeholder row, including
        // the last.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
        )
    }
}
