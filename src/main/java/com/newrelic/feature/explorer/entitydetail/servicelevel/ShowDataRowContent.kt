package com.newrelic.feature.explorer.entitydetail.servicelevel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxHeight
import com.newrelic.core.ui.ShowDataLoadSuspendEntry

/**
 * Declared on RowScope so callers place the time button and the menu as children of their row.
 */
@Composable
internal fun RowScope.ShowDataRowContent(
    serviceLevel: ServiceLevelState,
    onCreate: () -> Unit,
    dataLoaded: DataLoaded,
    onTimeSelected: (String) -> Unit,
    onNrql: (String) -> Unit,
    onShowData: suspend (String) -> Any?
) {
    // This click handler is rebuilt on every recomposition. Only the create-widget handler is
    // remembered, keyed on onCreate.
    IconButton(
        modifier = Modifier.fillMaxHeight(),
        onClick = ShowDataTimeIconClick(dataLoaded, onTimeSelected)
    ) {
        ShowDataTimeIconContent(dataLoaded)
    }
    // The second entry's label switches between bad and good with isBadQuery. The final argument
    // shares the entity through onShowData with its guid.
    ShowDataLoadSuspendEntry(
        "Service Level",
        listOf(
            MenuIcon(
                label = "View valid event query",
                icon = R.drawable.ic_nrql.toIcon(),
                onPress = ShowDataNrqlClick(onNrql, serviceLevel),
                contentDescription = "view nrql",
            ),
            MenuIcon(
                label = "View ${if (serviceLevel.isBadQuery) "bad" else "good"} event query",
                icon = R.drawable.ic_nrql.toIcon(),
                onPress = ShowDataNrqlEditClick(onNrql, serviceLevel),
                contentDescription = "view nrql",
            ),
            MenuIcon(
                label = "Create widget",
                icon = R.drawable.ic_add.toIcon(),
                onPress = remember(onCreate) { ShowDataCreateWidgetClick(onCreate) },
                contentDescription = "create widget",
            )
        ),
        ShowDataLoadSuspend(onShowData, dataLoaded)
    )
}
