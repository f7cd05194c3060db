/*
 * Provides the Compose UI for choosing an infrastructure saved view. InfraSavedViewsRoute gets the
 * view model for its back-stack entry and passes the current FilterUiState and the view model's
 * onFilterSelected to SavedViewsScreen. SavedViewsScreen wraps the content in NrTheme.
 * SavedViewsContent lays out an optional chip row of saved views above a lazy list of items. Every
 * selection in SavedViewsContent, from either the chips or the list, goes to the same onSelect
 * callback. InfraSavedViewItem draws a single view as a card.
 */
package com.newrelic.feature.infrastructure.ui.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ext.clickableIfNotNull
import com.newrelic.core.ui.filter.FilterChipRow
import infrastructure.InfraSavedView
import com.newrelic.theme.NrTheme
import app.filter2.FilterChipData
import ordering.FilterUiState
import androidx.compose.foundation.shape.CornerSize

@Composable
fun InfraSavedViewItem(
    modifier: Modifier = Modifier,
    savedView: InfraSavedView,
    onClick: (() -> Unit)? = null,
) {
    // The card is full width with 1dp corners and lies flat until pressed, when its elevation
    // rises to 4dp. Click handling is attached through clickableIfNotNull with the optional
    // onClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickableIfNotNull(onClick),
        shape = RoundedCornerShape(CornerSize(1.dp)),
        colors = CardDefaults.cardColors(),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 0.dp,
            pressedElevation = 4.dp
        )
    ) {
        // The content gets the caller's original modifier, not the one extended above with width
        // and click handling.
        with(InfraSavedViewItemContent(modifier, savedView)) { invoke() }
    }
}

@Composable
fun InfraSavedViewsRoute(
    navBackStackEntry: NavBackStackEntry,
    onBack: () -> Unit,
) {
    // The view model is scoped to this back-stack entry, so it lives as long as the entry and not
    // just this composition.
    val viewModel = hiltViewModel<InfraSavedViewsViewModel>(navBackStackEntry)
    // Reading uiState.value during composition subscribes this route, so it recomposes whenever
    // the view model replaces the state.
    SavedViewsScreen(
        viewState = viewModel.uiState.value,
        onClose = onBack,
        onSelect = viewModel::onFilterSelected
    )
}

@Composable
fun SavedViewsContent(
    modifier: Modifier,
    savedViews: ArrayList<InfraSavedView>,
    items: List<InfraSavedView>,
    onSelect: (InfraSavedView?) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header, chip row and divider appear only when savedViews is non-empty, while the
        // list below is always composed.
        if (savedViews.isNotEmpty()) {
            Text(
                stringResource(R.string.saved_views),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurface.copy(
                        alpha = 0.5f
                    )
                )
            )
            // The same caller modifier is applied to the Column, the chip row and the divider.
            FilterChipRow(
                modifier = modifier,
                chips = savedViews.map {
                    // Each chip is keyed by the summary of the view's first filter, so views with
                    // no filters all share the same empty key.
                    FilterChipData(
                        label = it.name,
                        key = it.filter.getOrNull(0)?.filterSummary ?: "",
                        isChecked = it.isSelected
                    )
                },
                onChipClick = SavedViewSelectionHandler(onSelect)
            )
            Divider(modifier = modifier.height(1.dp).fillMaxWidth())
        }
        LazyColumn {
            // The builder adds its rows to this LazyColumn's scope and passes onSelect on to them.
            SavedViewsLazyListBuilder(items, modifier, onSelect)(this)
        }
    }
}

@Composable
fun SavedViewsScreen(
    modifier: Modifier = Modifier,
    viewState: FilterUiState,
    onClose: () -> Unit,
    onSelect: (InfraSavedView?) -> Unit
) {
    NrTheme {
        SavedViewsScreenContent(viewState, onClose, modifier, onSelect)
    }
}
