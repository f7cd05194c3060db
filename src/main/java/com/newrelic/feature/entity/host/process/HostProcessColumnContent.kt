/*
 * Lays out the host process screen as a full-size column: a top action bar titled Process, a 2 dp
 * gap, then the process list. The same sheet state and coroutine scope go to two places: the bar's
 * action button, which shows the sheet, and the list's navigate handler, which navigates and then
 * hides it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.process

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun HostProcessColumnContent(
    onBack: () -> Unit,
    sheetState: SheetState,
    onFilter: (String, String) -> Unit,
    onSort: (String, String) -> Unit,
    onSearch: (String, String) -> Unit,
    listContent: (String, String, String, String) -> Unit,
    onItemClick: (guid: String) -> Unit,
    time: NRTime,
    scope: CoroutineScope,
) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // onBack is the bar's onNavigate handler, shown with the Back icon, while the action slot
        // holds the button that shows the sheet.
        nrTopAppActionBar(title = "Process", content = { HostProcessBackButton(scope, sheetState) }, icon = Icons2.Back, onNavigate = onBack)
        Spacer(Modifier.height(2.dp))
        // onSort is passed twice: once wrapped by onNavigateClick, which calls it with
        // "HOSTPROCESSES" and an empty string before hiding the sheet, and once on its own.
        HostProcessesContent(listContent, sheetState, time, onNavigateClick(onSort, scope, sheetState), onItemClick, onFilter, onSort, onSearch)
    }
}
