/*
 * Row-scoped composable that supplies a row's trailing actions. The first is a time button that
 * opens the time picker for the loaded data. The second is an overflow menu titled Service Level
 * with three entries: view the valid-event query, view the good or bad query, and create a widget.
 * Each entry's click handler comes from a small ShowData builder. onShowData is bound to the
 * entity GUID through ShowDataLoadSuspend for the menu's suspending action.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import app.servicelevel.model.ServiceLevelState
import data.DataLoaded
import com.newrelic.core.cds.response.Widget
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxHeight
import com.newrelic.core.ui.ShowDataLoadSuspendEntry
import app.icons.IconResource
import app.lifecycle.DropDownListItemData

@Composable
internal fun RowScope.ShowDataRowContent(
    serviceLevel: ServiceLevelState,
    onCreate: () -> Unit,
    dataLoaded: DataLoaded<Widget>,
    onTimeSelected: (String) -> Unit,
    onNrql: (String) -> Unit,
    onShowData: suspend (String) -> Any?
) {
    // fillMaxHeight keeps the time button as tall as the row. Its icon or duration label comes
    // from ShowDataTimeIconContent.
    IconButton(
        modifier = Modifier.fillMaxHeight(),
        onClick = ShowDataTimeIconClick(dataLoaded, onTimeSelected)
    ) {
        ShowDataTimeIconContent(dataLoaded)
    }
    // The second entry's title follows isBadQuery, reading View bad event query when true and View
    // good event query otherwise. Only the create-widget handler is remembered, keyed on onCreate.
    // The other handlers are rebuilt on each recomposition.
    ShowDataLoadSuspendEntry(
        "Service Level",
        listOf(
            DropDownListItemData(
                title = "View valid event query",
                icon = IconResource(R.drawable.ic_nrql),
                onClick = ShowDataNrqlClick(onNrql, serviceLevel),
                iconContentDescription = "view nrql",
            ),
            DropDownListItemData(
                title = "View ${if (serviceLevel.isBadQuery) "bad" else "good"} event query",
                icon = IconResource(R.drawable.ic_nrql),
                onClick = ShowDataNrqlEditClick(onNrql, serviceLevel),
                iconContentDescription = "view nrql",
            ),
            DropDownListItemData(
                title = "Create widget",
                icon = IconResource(R.drawable.ic_add),
                onClick = remember(onCreate) { ShowDataCreateWidgetClick(onCreate) },
                iconContentDescription = "create widget",
            )
        ),
        ShowDataLoadSuspend(onShowData, dataLoaded)
    )
}
