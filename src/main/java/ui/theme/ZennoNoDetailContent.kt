package ui.theme

import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary

/**
 * What the error group detail screen hands back to its graph: back, a chart widget at a time range,
 * an action on the selected occurrence, an occurrence's entity, and the stack trace slot drawn for
 * an occurrence of a group source.
 */
class ZennoNoDetailContent(
    val onBack: () -> Unit,
    val onNavigateToCharts: (Any?, NRTime?) -> Unit,
    val onActionSelected: (String, String) -> Unit,
    val onSelectOccurrence: (String) -> Unit,
    val stackTraceView: @Composable (String, ErrorDetailOccurrenceSummary) -> Unit,
)
