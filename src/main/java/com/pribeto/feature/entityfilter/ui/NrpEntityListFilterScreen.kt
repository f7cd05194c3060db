/*
 * Builds a filter-picking route and its placeholders in Compose. The route puts screen content
 * inside a base screen tagged with a screen name and wires its callbacks from the navigation
 * controller, telemetry manager, filter state, a coroutine scope and one bottom-sheet state. A
 * second block is composed only while a boolean flow on the filter state is true. The screen
 * composable collects four flows from the filter state and passes their values, with its
 * callbacks, into themed surface content. The shimmer composables draw a full-size list of
 * identical placeholder rows, each with a shimmering bar, a "More" icon and a divider.
 */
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
import androidx.navigation.NavHostController
import androidx.compose.material3.ExperimentalMaterial3Api
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys
import com.pribeto.baseui.theme.ComposableIcon
import com.newrelic.analyticslib.ScreenNames
import com.pribeto.basetelemetry.TelemetryCompositionLocals
import com.pribeto.baseui.nrpViews.baseViews.collections.NrpList
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBaseScreen
import com.pribeto.baseui.nrpViews.viewExtensions.shimmerEffect
import com.pribeto.baseui.theme.NrpTheme
import com.pribeto.feature.entityfilter.viewmodel.NrpEntityListFilterViewModel
import app.entityfilter.flow.EntityFilterState
import app.theme.ImageIcon
import icons.NrpIcons
import kotlinx.coroutines.launch
import analytics.reporting.ReportingPair

/**
 * The filter state defaults to a Hilt view model used as an EntityFilterState, and the default
 * title reaches the sheet block as fromScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun nrpEntityListFilterRoute(
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier =  Modifier,
    title: String = "Dashboard List",
    filterState: EntityFilterState = hiltViewModel<NrpEntityListFilterViewModel>()
) {
    // With skipPartiallyExpanded set, the sheet has no half-open stop. The click callback and the
    // back action both get this one instance, so they drive the same sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to the route's composition, so work launched in it is cancelled when the
    // route leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The telemetry manager is read once from the composition local and passed to every callback
    // builder and to the content as its reporter.
    val reportingPair = TelemetryCompositionLocals.LocalTelemetryManager.current

    // Closing pops this route; applying hands the filters back to the previous entry first. A
    // tapped key becomes the filter key before the values sheet is asked to show.
    NrpBaseScreen(
        screenName = ScreenNames.FILTERS_LIST
    ) {
        // RouteContent returns a composable function, and the trailing () calls it at once, so its
        // UI is emitted inside NrpBaseScreen's content slot.
        RouteContent(
            modifier = modifier,
            filters = filterState,
            onNavigateBack = RouteOnNavigateBack(reportingPair, navController),
            onFilterItemClick = RouteOnFilterItemClick(reportingPair, filterState, coroutineScope, sheetState),
            onApplyFilters = RouteOnApplyFilters(reportingPair, navController),
            reporter = reportingPair
        )()
    }

    // The values of the tapped key open in a bottom sheet. Leaving it hides the sheet, closes it
    // and clears the working selection (Done has saved it into the filters first).
    val showValues by filterState.errors.collectAsState()
    // The collected flag triggers recomposition on each change, so this block enters composition
    // when the flag turns true and leaves it when the flag turns false.
    if (showValues) {
        // As with RouteContent, the returned composable is invoked right away with ().
        NrpEntityListFilterRouteLambda(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            modifier = modifier,
            sheetState = sheetState,
            onBackClick = RouteClearFiltersAction(coroutineScope, filterState, sheetState),
            viewModel = filterState,
            fromScreen = title
        )()
    }
}

/**
 * This composable holds no state of its own beyond the collected flows, and it passes each
 * callback through unchanged.
 */
@Composable
fun NrpEntityListFilterScreen(
    modifier: Modifier,
    filters: EntityFilterState,
    onNavigateBack: () -> Unit,
    onFilterItemClick: (NrpEntityFilterListResultsTagKeys) -> Unit,
    onApplyFilters: (Pair<*, *>) -> Unit,
    reporter: ReportingPair
) {
    // The keys come grouped ("Suggested Filters", "Attributes"); the selection is the map of
    // filters chosen so far, and a failed load leaves its message as the empty text.
    val groupedKeys by filters.filterSummary.collectAsState()
    // Each collected value is re-read on every emission, so a change in any of the four flows
    // recomposes the surface content with fresh arguments.
    val loading by filters.tagKeys.collectAsState()
    val selectedValues by filters.filterCount.collectAsState()
    val emptyText by filters.availableTags.collectAsState()

    // The content is built and invoked inside NrpTheme, so theme lookups beneath it resolve
    // against that theme.
    NrpTheme(false, false) {
        ScreenSurfaceContent(
            onBack = onNavigateBack,
            modifier = modifier,
            filters = filters,
            reporter = reporter,
            loading = loading,
            groupedKeys = groupedKeys,
            emptyText = emptyText,
            onTagClick = onFilterItemClick,
            selectedValues = selectedValues,
            onApplyFilters = onApplyFilters
        )()
    }
}

/**
 * The item lambda ignores its index, so every row in the list is the same shimmer card.
 */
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
                // Each item is a fresh card with the default modifier, so the list's modifier does
                // not reach the rows.
                NrpEntityListFilterKeyShimmerCard()
            }
        }
    )
}

@Composable
fun NrpEntityListFilterKeyShimmerCard(
    modifier: Modifier = Modifier
) {
    // The column stacks the shimmer row above its divider, both aligned to the start.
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
            // In a Row, weight(1f) measures the bar after the spacer and icon, so the 16dp-high
            // bar fills whatever width those leave.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .weight(1f)
                    .shimmerEffect()
            )
            
            Spacer(modifier = Modifier.width(16.dp))
            
            // The icon is centred vertically so it lines up with the middle of the bar.
            ComposableIcon(
                modifier = Modifier.align(Alignment.CenterVertically),
                icon = ImageIcon(NrpIcons.more),
                iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                contentDescription = "More"
            )
        }
        
        // The divider keeps the row's 16dp horizontal inset and adds 4dp above and below.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
        )
    }
}
