package com.newrelic.feature.entity.host.storage

import androidx.compose.animation.AnimatedContentScope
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
import androidx.navigation.NavBackStackEntry
import app.icons.Icons2
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the whole storage screen when invoked. The caller supplies the scope that drives the
 * bottom-sheet animations.
 */
class HostStorageRouteContent(
    private val onBack: () -> Unit,
    private val sheetState: SheetState,
    private val titleContent: @Composable () -> Unit,
    private val actionContent: (title: String, url: String) -> Unit,
    private val bodyContent: @Composable () -> Unit,
    private val storageContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
    ) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val currentTime: NRTime,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NrBackground {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top bar carries the fixed "Storage" title, one action button that opens the
                // sheet, and a navigation icon wired to onBack.
                nrTopAppActionBar(
                    title = "Storage",
                    actions = listOf<@Composable RowScope.() -> Unit> {
                        // SheetState.show() suspends until the sheet animation ends. The click
                        // callback cannot suspend, so the call is launched in scope.
                        IconButton(onClick = {
                            scope.launch {
                                sheetState.show()
                            }
                        }, modifier = Modifier.fillMaxHeight(), content = HostStorageDestinationLambdas.destinationLambda)
                    },
                    action = Icons2.navigationIcon,
                    onActionClick = onBack
                )
                // Keeps a 2 dp gap between the top bar and the storage content.
                Spacer(modifier = Modifier.height(2.dp))
                HostStorageContent(
                    storageContent = storageContent,
                    sheetState = sheetState,
                    currentTime = currentTime,
                    // Reports the action, then closes the bottom sheet
                    onActionClick = {
                        actionContent("HOSTSTORAGE", "")
                        scope.launch {
                            // hide() also suspends, so the click returns before the sheet has
                            // finished closing.
                            sheetState.hide()
                        }
                    },
                    onNavigate = onNavigate,
                    titleContent = titleContent,
                    actionContent = actionContent,
                    bodyContent = bodyContent
                )
            }
        }
    }
}
