/*
 * Shows an overlay panel of NRQL suggestions taken from the editor's UiState, with a close button
 * in its top-right corner. Only a Data state supplies rows, and every other state yields an empty
 * list. Taps on a row pass that suggestion to onRowClick, and the button calls onCloseClick. The
 * private preview feeds the screen a Data state built from sample suggestions.
 */
package com.newrelic.feature.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.newrelic.feature.editor.NrqlEditorViewModel.UiState
import com.newrelic.theme.NrTheme

@Composable
fun NrqlSuggestionsScreen(
    state: UiState,
    onCloseClick: () -> Unit,
    onRowClick: (EvaluatorSuggestion) -> Unit
) {
    // Any state that is not Data gives an empty list, so the panel turns fully transparent.
    val suggestions: List<EvaluatorSuggestion> = when (state) {
        is UiState.Data -> state.suggestions
        else -> listOf()
    }
    // The panel stays in place but is invisible while there is nothing to suggest
    val alpha = if (suggestions.isEmpty()) 0f else 1f
    // zIndex 1 draws this panel above its siblings, and fillMaxHeight(1.0f) makes it span the
    // whole available height.
    Box(
        modifier = Modifier
            .zIndex(1f)
            .fillMaxHeight(1.0f)
            .alpha(alpha)
            .background(MaterialTheme.colorScheme.outline)
    ) {
        // zIndex 2 draws the button above the list box in the same parent. TopEnd with 8dp end
        // padding pins it to the top-right corner.
        SmallFloatingActionButton(
            onClick = { onCloseClick() },
            modifier = Modifier
                .zIndex(2f)
                .align(Alignment.TopEnd)
                .padding(end = 8.dp),
            containerColor = MaterialTheme.colorScheme.primary
        ) {
            androidx.compose.material3.Icon(Icons.Rounded.Close, stringResource(R.string.nr_search_close))
        }
        // The clip applies to this box's content, so the list's surface background gets 10dp
        // rounded corners inside the outline-coloured panel.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 16.dp, bottom = 8.dp)
                .clip(RoundedCornerShape(10.dp))
        ) {
            // The list repeats the panel's alpha, so it has the same visibility as the panel.
            LazyColumn(
                contentPadding = PaddingValues(top = 16.dp),
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .alpha(alpha)
            ) {
                // Each row passes its whole suggestion object to onRowClick.
                items(suggestions) { item ->
                    Row(
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable(onClick = { onRowClick(item) })
                    ) {
                        // weight(1f) gives the value all the width the meta text leaves, which
                        // pushes the meta text to the row's end. A null value or meta is shown as
                        // an empty string.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = item.value ?: "",
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        Text(
                            text = item.meta ?: "",
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PreviewNrqlSuggestionsScreen() {
    // Four sample suggestions, all with meta "type".
    val dataValues = listOf(
        "MarathonEvent",
        "Metric",
        "MetricApiConsumerMonitoring",
        "MetricNormalizationEvent"
    ).map { EvaluatorSuggestion(value = it, meta = "type") }
    val text = TextFieldValue("FROM M")
    NrTheme(false, false) {
        NrqlSuggestionsScreen(
            state = UiState.Data(text, -1, dataValues),
            onCloseClick = {},
            onRowClick = {})
    }
}
