/*
 * Renders a profiles screen in Compose. A route collects ProfileState from a Hilt view model and
 * hands it to a screen that shows a top app bar, then either the profile cards or a loading/empty
 * view. Each card draws a horizontal stacked bar whose segments are sized by their share of the
 * card's total exclusive duration and coloured by index from the chart palette. Tapping a segment
 * reports the card title and the segment index upward. The content list stores the selected index
 * per title in a state map, and the bar enlarges that segment and shows its label below.
 */
package com.newrelic.feature.errors_inbox.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.domain.entity.ui.model.profile.SummaryData
import com.newrelic.theme.icon.composableIcon
import app.icons.ImageVectorIcon
import app.icons.Icons2
import profiles.DataLoadedState
import profiles.NoDataState
import profiles.ProfileState
import profiles.ProfilesNavigator
import theme2.ChartPalette

@Composable
fun ProfileCard(
  profile: Modifier,
  title: String,
  segments: List<SummaryData.SummarySegmentData>,
  selectedSegmentIndex: Int,
  onSegmentSelected: (String, Int) -> Unit,
) {

    Card(
        modifier = profile, shape =
        RectangleShape, colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ), elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Text(text = title, style = MaterialTheme.typography.titleSmall)
        // The total is the sum over this card's segments only. For example, durations 30 and 10
        // give 40, so the segments fill 75% and 25% of the bar. The callback adds the title to the
        // index so the parent can key the selection by card.
        SummaryStackedBarHolder(
            segmentsModifier = Modifier,
            segments = segments,
            totalExclusiveDuration = segments.sumOf { it.exclusiveDuration.toDouble() },
            selectedIndex = selectedSegmentIndex,
            onSelect = { index -> onSegmentSelected(title, index) }
        )
    }
}

@Composable
fun ProfilesContent(modifier: Modifier, sDataGroups: Map<String, List<SummaryData.SummarySegmentData>>) {
    val groups = sDataGroups
    // Selected segment index per profile card, keyed by card title
    val componentExpandedStates = remember {mutableStateMapOf<String, Int>()}
    // The list itself fills the screen. The passed modifier is applied to every card instead.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // One lazy item is created per map entry, in the map's iteration order.
        groups.forEach { (title, segments) ->
            item {
                // A title with no entry yet yields -1, which fails the bar's range check, so no
                // segment is selected. Tapping a segment overwrites that card's entry. Tapping the
                // same segment again keeps it selected.
                ProfileCard(
                    profile = modifier,
                    title = title,
                    segments = segments,
                    selectedSegmentIndex = componentExpandedStates[title] ?: -1,
                    onSegmentSelected = { name, index -> componentExpandedStates[name] = index }
                )
            }
        }
    }
}

@Composable
fun ProfilesRoute(nav: ProfilesNavigator, viewModel: ProfilesViewModel = hiltViewModel()
 ) {
    // Until the flow emits, the screen shows the value from getInitialUiState. Collection follows
    // the lifecycle owner's state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle(viewModel.getInitialUiState())
    ProfilesScreen(modifier = Modifier.fillMaxSize(), onBackClick = nav.onBackClick, state = uiState.value)
}

@Composable
fun ProfilesScreen(
  modifier: Modifier,
  onBackClick: () -> Unit,
  state: ProfileState,
) {

    Column(
        modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        nrTopAppBar(
            title = state.title, icon = Icons2.backIcon, iconDescription =
            "Back", onNavigate = onBackClick
        )
        // A state that is neither DataLoadedState nor NoDataState renders only the app bar.
        if (state is DataLoadedState) {
            val sDataLoadedState = state
            ProfilesContent(modifier, sDataLoadedState.data.profiles)
        } else if (state is NoDataState) {
            val sNoDataState = state
            LoadingScreen(
                state = sNoDataState.state,
                emptyMessage = sNoDataState.errorMessage,
                onRetry = sNoDataState.retry
            )
        }
    }
}

@Composable
fun SummaryStackedBarHolder(
  segmentsModifier: Modifier,
  segments: List<SummaryData.SummarySegmentData>,
  totalExclusiveDuration: Double,
  selectedIndex: Int,
  onSelect: (Int) -> Unit,
) {

    Column(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(), verticalArrangement =
            Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The width starts at 0.dp, so every segment has zero width on the first pass. Once
        // onGloballyPositioned reports the row's size in pixels, it is converted to dp and stored
        // here, which recomposes the segments at their real widths.
        val totalWidth = remember {mutableStateOf(0.dp)}
        val density = LocalDensity.current
        // The positioning callback is remembered per density, so the same lambda is reused until
        // density changes.
        Row(
            modifier = segmentsModifier.onGloballyPositioned(onGloballyPositioned = remember(density) {
                { coordinates ->
                    totalWidth.value = with(density) {coordinates.size.width.toDp()}
                    // The callback must return Unit, so the lambda ends with it explicitly.
                    Unit
                }
            }).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            segments.forEachIndexed {
                 index, next ->
                val isSelected = selectedIndex == index
                val scale = if (isSelected) 1.1f else 1f
                // The selected segment is drawn 10% larger and raised above its neighbours so its
                // enlarged box overlaps them. For example, with a measured width of 360.dp and
                // durations 30 of 40, this segment's width is 270.dp.
                val zIndex = if (isSelected) 1f else 0f
                // Each segment takes its share of the measured width by exclusive duration
                val width1 = (totalWidth.value.value * (next.exclusiveDuration / totalExclusiveDuration)).toFloat().dp
                val onSelect1 = onSelect
                // The colour comes from the palette by position, so the same index always gets the
                // same colour in a given theme. The click lambda is remembered per callback and
                // index.
                Box(modifier = Modifier.scale(scale = scale).zIndex(zIndex =
                    zIndex).height(height = 64.dp).width(width = width1).background(color =
                    Color(ChartPalette.pickChartColor(index,
                        isSystemInDarkTheme()).toULong())).clickable(onClick = remember(onSelect1, index)
                        { { onSelect1(index) } })
                ) {}
            }
        }
        // The bounds check skips the detail row both for the -1 "nothing selected" value and for
        // an index beyond this card's segments.
        if (selectedIndex >= 0 && selectedIndex < segments.size) {
            Spacer(modifier = Modifier.height(16.dp))
            val selected = segments[selectedIndex]
            // When the segment has no total label, its name is shown instead.
            val totalLabel = selected.totalLabel ?: selected.name
            Row(
                modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val resId = Icons2.segmentIcon
                // Icons2.segmentIcon is used when it is present. Otherwise the rounded hexagon
                // icon is used.
                val progressPrimary = if (resId != null) ImageVectorIcon(resId) else ImageVectorIcon(Icons.Rounded.Hexagon)
                // The icon's tint uses the same palette lookup as the bar segment, so the label
                // visually matches the segment it describes.
                composableIcon(
                    modifier = Modifier.size(size = 24.dp), icon = progressPrimary, tint =
                    Color(ChartPalette.pickChartColor(selectedIndex, isSystemInDarkTheme()).toULong()), contentDescription = "identifying color for profile segment"
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = totalLabel,
                    style = MaterialTheme.typography.labelMedium.copy(color =
                        MaterialTheme.colorScheme.onSurface)
                )
            }
            // The trailing spacer mirrors the one above, keeping equal padding around the detail
            // row.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
