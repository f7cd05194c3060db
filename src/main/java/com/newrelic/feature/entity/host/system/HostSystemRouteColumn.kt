/*
 * Lays out the host system screen as a full-size column: a top bar titled System, a 2 dp gap, then
 * HostSystemContent. The back icon in the bar calls onClose directly. The bar's action button
 * shows the bottom sheet, and the content's onBottomSheetOpen callback reports an event and hides
 * that same sheet. Both paths use the one sheetState and scope given to the constructor, so they
 * always act on the same sheet. The order of calls decides the sheet's final state: whichever
 * launched animation runs last wins.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import app.icons.Icons2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import kotlinx.coroutines.CoroutineScope

class HostSystemRouteColumn(
    private val onClose: Function0<Unit>,
    private val sheetState: SheetState,
    private val topBarContent: Function2<String, String, Unit>,
    private val bottomSheetContent: Function2<String, String, Unit>,
    private val floatingContent: Function2<String, String, Unit>,
    private val content: Function4<Any, Any, Any, Any, Unit>,
    private val onSelect: Function1<Any, Unit>,
    private val time: NRTime,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            nrTopAppActionBar(
                title = "System",
                onNavigate = onClose,
                content = {
                    // Builds the button with the shared scope and sheetState.
                    HostSystemRouteCloseButton(scope, sheetState)()
                },
                icon = Icons2.Back
            )
            Spacer(modifier = Modifier.height(2.dp))
            // bottomSheetContent is passed twice, once as plain content and once inside the open
            // action, where it receives the HOSTSYSTEM event before the sheet hides.
            HostSystemContent(
                content = content,
                sheetState = sheetState,
                time = time,
                onBottomSheetOpen = HostSystemRouteOpenAction(
                    bottomSheetContent,
                    scope,
                    sheetState
                ),
                onSelect = onSelect,
                topBarContent = topBarContent,
                bottomSheetContent = bottomSheetContent,
                floatingContent = floatingContent
            )
        }
    }
}
