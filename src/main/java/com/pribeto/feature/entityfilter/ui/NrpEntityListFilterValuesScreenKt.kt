package com.pribeto.feature.entityfilter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeto.basetelemetry.TelemetryCompositionLocals.LocalTelemetryManager
import com.pribeto.baseui.nrpViews.baseViews.checkbox.NrpCheckbox
import com.pribeto.baseui.nrpViews.baseViews.collections.NrpList
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBottomSheet
import com.pribeto.baseui.nrpViews.baseViews.radiogroup.NrpRadioButton
import com.pribeto.baseui.nrpViews.baseViews.searchBars.NrpSearchBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.baseui.nrpViews.viewExtensions.shimmerEffect
import com.pribeto.baseui.theme.RotatingComposableIcon
import com.pribeto.baseui.theme.NrpTheme
import com.pribeto.feature.entityfilter.R
import com.pribeto.feature.entityfilter.enums.EntityFilterOperator
import app.entityfilter.flow.EntityFilterState
import app.theme.ImageIcon
import icons.NrpIcons
import text.TextConfig

/**
 * Draws a 48dp header row for a collapsible filter section. The title's weight(1f, true) fills all
 * spare width, which pushes the optional subtitle chip and the arrow icon to the end of the row.
 * The arrow turns -90 degrees when isExpended is true and 90 degrees when it is false, so one icon
 * serves both states.
 */
@Composable
fun NrpEntityListFilterHeader(
    modifier: Modifier,
    title: String,
    subtitle: String? = null,
    isExpended: Boolean
) {
    Row(
        modifier = modifier
            .height(48.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        NrpText(
            modifier = modifier.weight(weight = 1f, true),
            textConfig = TextConfig(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
            text = title
        )
        // The subtitle chip only appears while the section is collapsed; when it is expanded, the
        // title and arrow are the only content.
        if (!isExpended) {
            // A null subtitle makes the safe call yield null, and an empty one yields false, so
            // both skip the chip; only non-empty text is shown.
            if (subtitle?.isNotEmpty() == true) {
                // The end padding keeps an 8dp gap between the chip and the arrow icon.
                Box(modifier = modifier.padding(end = 8.dp)) {
                    NrpText(
                        modifier = modifier
                            .background(
                                color = MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(6.dp),
                            )
                            .padding(
                                horizontal = 4.dp,
                            ),
                        textConfig = TextConfig(
                            fontSize = 14.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                        ),
                        text = subtitle
                    )
                }
            }
        }

        // The rotation is the only thing that changes with isExpended, so callers must pass the
        // new flag on each toggle for the arrow to follow.
        RotatingComposableIcon(
            modifier = Modifier,
            // Falls back to a stock icon when the custom one is not available
            icon = ImageIcon(
                NrpIcons.ArrowUpFront ?: Icons.Rounded.Hexagon
            ),
            iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
            rotation = if (isExpended) -90f else 90f,
        )

    }
}

/**
 * Shows one radio row for each entry in EntityFilterOperator.operators and reports taps through
 * onOperatorSelected. The composable keeps no selection of its own: the radio marked selected is
 * whichever item equals the operator argument. The caller must pass the chosen operator back for
 * the mark to move.
 */
@Composable
fun NrpEntityListFilterOperatorContent(
    operator: EntityFilterOperator,
    onOperatorSelected: (EntityFilterOperator) -> Unit

) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        // The order of the rows follows the order of EntityFilterOperator.operators.
        EntityFilterOperator.operators.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clickable {
                        // The clickable on the whole 32dp row makes taps on empty row space select
                        // the operator too, not only taps on the radio button.
                        onOperatorSelected(item)
                    }
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                // Selection uses equality, so if operator matches no entry, for example null
                // upstream or an unlisted value, no radio is shown as selected.
                NrpRadioButton(
                    modifier = Modifier.fillMaxWidth(),
                    selected = item == operator,
                    label = item.label,
                    onClick = {
                        onOperatorSelected(item)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.onSurface
                    ),
                )
            }
        }
    }
}

/**
 * Shows the value picker: a search bar, a select-all row, a divider, and one checkbox row for each
 * entry in values. The search text is held locally, and every change is forwarded to
 * onSearchValueChanged. Narrowing the list is left to the caller, which must pass the filtered
 * values back in. Checked states come from selectedValues and the select-all state comes from
 * selectedValueState, so this composable never toggles anything itself.
 */
@Composable
fun NrpEntityListFilterValueContentForList(
    modifier: Modifier = Modifier,
    selectedValueState: ToggleableState,
    values: List<String>,
    selectedValues: Set<String>,
    onSelectAll: (ToggleableState) -> Unit,
    onSearchValueChanged: (String) -> Unit,
    onValueSelected: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The query is kept with remember, so it survives recomposition but resets when this
        // content leaves composition.
        var searchText by remember { mutableStateOf("") }
        // The local text is updated before the callback runs, so the bar shows what was typed even
        // if the caller is slow to send new values.
        NrpSearchBar(
            placeholder = stringResource(R.string.searchHint),
            query = searchText,
            onSearch = { searchText = it; onSearchValueChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .padding(horizontal = 16.dp)
        )
        // A Spacer with only top padding adds a fixed 16dp gap above the select-all row.
        Spacer(modifier = Modifier.padding(top = 16.dp))

        // The label count is values.size, the number of values currently passed in, not the number
        // selected. For example, three values with one checked still show 3.
        NrpEntityListFilterValueContentForListItem(
            modifier = Modifier,
            state = selectedValueState,
            text = stringResource(R.string.selectedEntityCount, values.size),
            onClick = { onSelectAll(selectedValueState) }
        )

        HorizontalDivider(
            modifier = Modifier.padding(
                horizontal = 24.dp,
                vertical = 4.dp
            ),
        )

        // Each row receives the item string itself, so if the same value appears twice in values,
        // both rows share one checked state and report the same value on click.
        NrpList(
            items = values,
            verticalArrangement = Arrangement.spacedBy(0.dp),
            itemContent = {
                NrpEntityListFilterValueContentForListItem(
                    modifier = modifier,
                    state = if (selectedValues.contains(it)) {
                        // Rows are only ever On or Off; the Indeterminate state is only possible
                        // on the select-all row, through selectedValueState.
                        ToggleableState.On
                    } else {
                        ToggleableState.Off
                    },
                    text = it,
                    onClick = { onValueSelected(it) }
                )
            }
        )
    }
}

/**
 * Builds one checkbox row of at least 40dp, with 28dp side padding. Both the row's clickable and
 * the checkbox's own onClick call the same onClick. This lets the caller treat a tap anywhere on
 * the row the same as a tap on the box. The checkbox shows whatever state is passed in and holds
 * no state of its own.
 */
@Composable
fun NrpEntityListFilterValueContentForListItem(
    modifier: Modifier,
    state: ToggleableState,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .clickable {
                onClick()
            }
            .padding(
                horizontal = 28.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        NrpCheckbox(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onClick()
            },
            label = text,
            state = state,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = MaterialTheme.colorScheme.onSurface
            )
        )
    }
}

/**
 * Shows a free-text filter value field. It is fully controlled: it displays only value, and each
 * edit is sent to onValueChanged. Typed text therefore appears only once the caller recomposes
 * this with the updated value.
 */
@Composable
fun NrpEntityListFilterValueContentForText(
    modifier: Modifier = Modifier,
    value: String,
    onValueChanged: (String) -> Unit
) {
    TextField(
        value = value,
        onValueChange = { onValueChanged(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        placeholder = {
            Text(text = stringResource(R.string.filterValueHint))
        }
    )
}

/**
 * Draws a 16dp-tall shimmering bar that stands in for a row label while data loads. Inside a row,
 * callers give it weight(1f) so that it fills the space a label would take.
 */
@Composable
fun NrpEntityListFilterValueShimmerBox(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(16.dp)
            .padding(vertical = 0.dp, horizontal = 0.dp)
            .shimmerEffect()

    )
}

/**
 * Opens the filter values screen inside a bottom sheet and maps dismissing the sheet to
 * onBackClick. fromScreen is passed through unchanged to the screen, where it is used for
 * telemetry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrpEntityListFilterValuesRoute(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier,
    sheetState: SheetState?,
    onBackClick: () -> Unit,
    viewModel: EntityFilterState,
    fromScreen: String = "Dashboard List"
) {

    NrpBottomSheet(
        onDismiss = onBackClick,
        sheetState = sheetState ?: rememberModalBottomSheetState(),
        modifier = modifier.fillMaxSize(),
        elevation = 0.dp,
        content = {
            NrpEntityListFilterValuesScreen(
                modifier = modifier,
                onBackClick = onBackClick,
                viewModel = viewModel,
                fromScreen = fromScreen
            )
        }
    )
}

/**
 * Connects EntityFilterState to the screen body. entityCount is collected as the current operator
 * and history as the loading flag, and recomposition follows each new emission of either.
 * Telemetry is sent once, when the screen enters composition. A second effect keyed on Unit is
 * built from the screen's start time and the telemetry manager.
 */
@Composable
fun NrpEntityListFilterValuesScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    viewModel: EntityFilterState,
    fromScreen: String = "Dashboard List",
) {
    val valueContent: EntityFilterOperator? by viewModel.entityCount.collectAsState()
    val analyticsContext = LocalTelemetryManager.current
    // Remembered without keys, so it holds the moment the screen first composed, not the time of
    // each recomposition.
    val startTime = remember { System.currentTimeMillis() }
    // Keyed on Unit, so the tracking call runs once per entry into composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        NrpEntityListFilterValuesTracking(analyticsContext, fromScreen)
    }
    // Also keyed on Unit, so this effect is set up once on entry and disposed when the screen
    // leaves composition.
    DisposableEffect(Unit, NrpEntityListFilterValuesEffect(startTime, analyticsContext))
    val loading by viewModel.history.collectAsState()
    NrpTheme(false, false) {
        NrpEntityListFilterValuesScreenBody(
            modifier = modifier,
            analyticsContext = analyticsContext,
            onBackClick = {
                onBackClick()
            },
            isLoading = loading,
            viewModel = viewModel,
            operator = valueContent
        )
    }
}


/**
 * Fills a lazy list with count placeholder cards; a count of 0 draws nothing. isLoading is passed
 * to every card and chooses which placeholder layout they all use.
 */
@Composable
fun NrpEntityListFilterValuesShimmer(
    modifier: Modifier = Modifier,
    count: Int,
    isLoading: Boolean
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
    ) {
        items(count) {
            NrpEntityListFilterValuesShimmerCard(
                isLoading = isLoading
            )
        }
    }
}

/**
 * Draws one disabled placeholder row. When isLoading is true it shows a radio button with 16dp
 * start padding, matching the operator rows. When it is false it shows an unchecked checkbox with
 * 28dp side padding, matching the value rows. In both cases a shimmer bar fills the rest of the
 * row.
 */
@Composable
fun NrpEntityListFilterValuesShimmerCard(
    modifier: Modifier = Modifier,
    isLoading: Boolean

) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        if (isLoading) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .padding(vertical = 8.dp)
                    .padding(
                        start = 16.dp,
                        end = 24.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The radio is disabled with an empty label and a no-op click, so the placeholder
                // cannot change any selection.
                NrpRadioButton(
                    selected = false,
                    label = "",
                    onClick = {
                    },
                    enabled = false,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.onSurface
                    ),
                )
                // spacer button like textBox
                NrpEntityListFilterValueShimmerBox(
                    modifier = Modifier.weight(1f)
                )
            }
        }
        else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .padding(
                        horizontal = 28.dp,
                        vertical = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Fixed at Off and disabled, so the placeholder never looks checked and ignores
                // taps.
                NrpCheckbox(
                    state = ToggleableState.Off,
                    label = "",
                    onClick = {},
                    enabled = false,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colorScheme.primary,
                        uncheckedColor = MaterialTheme.colorScheme.onSurface
                    ),
                )
                // spacer button like textBox
                NrpEntityListFilterValueShimmerBox(
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
