/*
 * Draws the host network screen as a full-size column on the standard background: a titled top
 * bar, a thin spacer, then HostNetworkContent. The supplied CoroutineScope runs the sheet's
 * suspend show and hide calls, because click handlers cannot suspend. The sheet opens from the top
 * bar's action button and closes after the storage shortcut passed into the content.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.network

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * sheetState is shown here and also passed to HostNetworkContent, so both act on the same sheet.
 */
class HostNetworkRouteBackground(
    private val onNavigationClick: () -> Unit,
    private val sheetState: SheetState,
    private val firstContent: (String, String) -> Unit,
    private val secondContent: (String, String) -> Unit,
    private val thirdContent: (String, String) -> Unit,
    private val loadingContent: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onItemClick: (entityGuid: String) -> Unit,
    private val time: NRTime,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        NrBackground {
            Column(
                Modifier.fillMaxSize(),
                Arrangement.Top,
                Alignment.Start,
            ) {
                // The action slot holds one full-height button that expands the sheet; the back
                // icon calls onNavigationClick.
                nrTopAppActionBar(
                    title = "Network",
                    content = {
                        IconButton(
                            onClick = { scope.launch { sheetState.show() } },
                            modifier = Modifier.fillMaxHeight(),
                            content = ShowControlsIcon
                        )
                    },
                    icon = Icons2.Back,
                    onNavigate = onNavigationClick,
                )
                // Leaves a 2 dp gap between the top bar and the content.
                Spacer(Modifier.height(2.dp))

                // The arguments are positional, so their order must match HostNetworkContent's
                // parameters; the fourth is the storage shortcut callback.
                HostNetworkContent(
                    loadingContent,
                    sheetState,
                    time,
                    {
                        // Opens the host storage tab, then closes the sheet
                        secondContent("HOSTSTORAGE", "")
                        // hide is launched only after secondContent returns, so the tab is
                        // requested first and the sheet closes without blocking the click.
                        scope.launch { sheetState.hide() }
                    },
                    onItemClick,
                    firstContent,
                    secondContent,
                    thirdContent
                )
            }
        }
    }
}
