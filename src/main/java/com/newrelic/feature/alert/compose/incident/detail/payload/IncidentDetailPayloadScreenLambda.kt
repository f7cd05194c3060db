/*
 * Shows a parsed incident payload as a read-only two-column key/value table under a top app bar.
 * The route reads the view model's current state and hands it to the screen. The screen wraps the
 * content lambda in a Surface. The lambda builds headers, rows and per-column formats and passes
 * them to the table widget.
 */
package com.newrelic.feature.alert.compose.incident.detail.payload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.widget.compose.dashboard.TableVizReadOnly
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.view.chart.table.TableView
import app.icons.Icons2

/**
 * The incident payload screen: resolves its view model and shows the parsed payload.
 */
@Composable
fun IncidentDetailPayloadRoute(
    onBack: () -> Unit,
    viewModel: IncidentDetailPayloadViewModel = hiltViewModel(),
) {
    // Reading uiState.value during composition makes the route recompose when the view model's
    // state changes; a null value leads to the placeholder row.
    IncidentDetailPayloadScreen(onBack, viewModel.uiState.value)
}

@Composable
fun IncidentDetailPayloadScreen(onClose: () -> Unit, data: IncidentDetailPayloadViewModel.PayloadData?) {
    Surface {
        // A fresh lambda instance is created and invoked on each composition; it keeps no state of
        // its own.
        IncidentDetailPayloadScreenLambda(onClose, data)()
    }
}

internal class IncidentDetailPayloadScreenLambda(
    private val onBack: () -> Unit,
    private val payloadData: IncidentDetailPayloadViewModel.PayloadData?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the inner column scrolls, so the top bar stays fixed above the table.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title and the icon description come from string resources; onNavigate forwards
            // the back action unchanged.
            nrTopAppBar(
                title = stringResource(2131886602),
                icon = Icons2.navigationIcon,
                iconDescription = stringResource(2131886199),
                onNavigate = onBack
            )
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each payload Item becomes one row ordered as these headers, e.g. key "host",
                // value "web-1" gives the row ["host", "web-1"].
                val tableHeaders: List<TableView.ColumnHeaderWithFacet> = listOf(
                    TableView.ColumnHeaderWithFacet("Key", null, false),
                    TableView.ColumnHeaderWithFacet("Value", null, false),
                )
                // Without payload data a single empty row is shown
                val tableData: List<List<String>> = payloadData?.data?.map { item -> listOf(item.key, item.value) }
                    ?: listOf(listOf("", ""))
                // Default FormatUnit entries, one per column, kept at the same count as the
                // headers.
                val formatUnits: List<FormatUnit> = listOf(FormatUnit(), FormatUnit())
                // maxColumns of 2 matches the key and value headers.
                TableVizReadOnly(TableView.TableData(tableHeaders, tableData, formatUnits), maxColumns = 2)
            }
        }
    }
}
