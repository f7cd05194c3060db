/*
 * Chooses what each pager page shows on the pill detail screen, either a charts tab or an
 * instances tab. The page index and whether the pill has charts decide between them. The charts
 * tab gets the screen's time, the pill's title, category and query source, and the shared
 * visualization loader.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.compose.runtime.Composer
import app.errors.model.AlertableEntityTopBarData
import app.errors.model.DetailScreenConfig
import app.state2.ApmEntityDatabasesUiState
import app.tabs.TabScope
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.ChartsTab
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.InstancesTab
import com.newrelic.widget.compose.VisualizationLoader

internal class PillTabContent(
    val pillState: DetailScreenConfig,
    val screenData: ApmEntityDatabasesUiState,
    val listState: (Int, Long, String, String, String, String) -> Unit,
    val clipboard: VisualizationLoader,
    val pillInfo: AlertableEntityTopBarData,
    val content: (Any?, Composer, Int) -> Unit,
) : (TabScope, Int, Composer, Int) -> Unit {

    override fun invoke(tabScope: TabScope, page: Int, composer: Composer, num: Int) {
        // The charts tab is page 0 when the pill has charts, otherwise page 1.
        val showCharts: Boolean
        // Example: with charts, page 0 shows charts and page 1 falls through to instances; without
        // charts, page 0 can show instances and page 1 shows charts.
        if (page == 0) {
            showCharts = pillState.hasCharts()
        } else if (page != 1) {
            // Pages past 1 never show charts.
            showCharts = false
        } else {
            showCharts = !pillState.hasCharts()
        }
        if (showCharts) {
            ChartsTab(
                screenData.screenState,
                screenData.nrTime,
                listState,
                pillState.title,
                pillState.category,
                pillState.querySource,
                clipboard,
                ApmEntityDatabasesUiState.tracesLabel,
                composer,
                2129984,
                0,
            )
        } else if (pillState.isTabEnabled(page)) {
            // A page that is neither charts nor enabled draws nothing.
            InstancesTab(screenData.intent, content, composer, 0)
        }
    }
}
