/*
 * Lays out the storage screen: a top bar whose action button opens a bottom sheet, a small gap,
 * then HostStorageContent, which gets the sheet state, time and callbacks. The sheet is shown and
 * hidden by coroutines launched on the supplied scope, because SheetState's show and hide are
 * suspending calls. Callbacks pass through unchanged, except for one wrapper that reports an
 * action and then closes the sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.storage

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
 * actionContent is used twice: it is passed to HostStorageContent directly, and it is also called
 * by the sheet-closing wrapper with a fixed title.
 */
class HostStorageRouteContent(
    private val onBack: () -> Unit,
    private val sheetState: SheetState,
    private val titleContent: (String, String) -> Unit,
    private val actionContent: (title: String, url: String) -> Unit,
    private val bodyContent: (String, String) -> Unit,
    private val storageContent: (String, String, String, String) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val currentTime: NRTime,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        NrBackground {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The action slot holds one icon button that fills the bar height. Tapping it only
                // opens the sheet and never closes it.
                nrTopAppActionBar(
                    title = "Storage",
                    content = {
                        IconButton(onClick = {
                            scope.launch {
                                // show() suspends until the sheet animation ends, so it cannot be
                                // called directly from the non-suspending click handler.
                                sheetState.show()
                            }
                        }, modifier = Modifier.fillMaxHeight(), content = ShowControlsIcon)
                    },
                    icon = Icons2.Back,
                    onNavigate = onBack
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The arguments are positional, so their order must match HostStorageContent's
                // parameter list. The closing wrapper is the fourth argument.
                HostStorageContent(
                    storageContent,
                    sheetState,
                    currentTime,
                    // Reports the action, then closes the bottom sheet
                    {
                        // Runs synchronously before the hide coroutine is launched, with a fixed
                        // title and an empty url.
                        actionContent("HOSTSTORAGE", "")
                        scope.launch {
                            sheetState.hide()
                        }
                    },
                    onNavigate,
                    titleContent,
                    actionContent,
                    bodyContent
                )
            }
        }
    }
}
