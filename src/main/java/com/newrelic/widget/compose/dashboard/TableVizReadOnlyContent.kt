/*
 * Captures TableVizReadOnly's table data, page number and flag values so Compose can rerun that
 * call.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.newrelic.widget.ui.view.chart.table.TableView.TableData

/**
 * Recomposes [TableVizReadOnly] with the captured arguments.
 */
internal class TableVizReadOnlyContent(private val data: TableData, private val pageNumber: Int, private val `$changed`: Int, private val `$changed1`: Int, private val `$default`: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // This call passes `$changed` unchanged in the third position, sets the low force bit only
        // on `$changed1`, and passes `$default` through; p2 is ignored.
        TableVizReadOnly(data, pageNumber, `$changed`, p1, updateChangedFlags(`$changed1` or 1), `$default`);
    }
}
