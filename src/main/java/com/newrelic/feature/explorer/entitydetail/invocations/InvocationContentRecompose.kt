package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import app.errors.model.InvocationTableRow

// Re-runs InvocationContent with the same arguments when its scope is recomposed.
internal class InvocationContentRecompose(
    private val modifier: Modifier,
    private val entityGuid: String,
    private val time: NRTime,
    private val widgets: ArrayList<Widget>,
    private val items: List<InvocationTableRow>,
    private val onWidgetClick: (nrql: String, title: String, filters: String, timespan: String) -> Unit,
    private val onItemClick: (index: Int, facet: String, listItem: Any) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    /**
     * The parameter named flags shadows the stored field, so this.flags means the captured value;
     * bit 1 is OR'd in before updateChangedFlags.
     */
    override fun invoke(p1: Composer, flags: Int) {
        InvocationContent(
            modifier,
            entityGuid,
            time,
            widgets,
            items,
            onWidgetClick,
            onItemClick,
            p1,
            updateChangedFlags(this.flags or 1)
        )
    }
}
