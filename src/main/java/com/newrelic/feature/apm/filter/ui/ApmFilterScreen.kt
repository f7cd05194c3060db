/*
 * Shows the APM filter screen. A route composable gets a Hilt-injected view model, reads its UI
 * state, and passes it with callbacks to a stateless screen composable. The screen draws a top bar
 * with a back action, then picks content by state type: an error or loading indicator, or a table
 * whose cell clicks report the item and navigate back.
 */
package com.newrelic.feature.apm.filter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.icons.Icons2
import app.model.ApmFilterState
import app.model.LoadingState
import app.model.EmptyAgentData
import app.model.SuccessState
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.widget.compose.dashboard.TableViz

@Composable
fun ApmFilterRoute(
    scaffoldState: ScaffoldState,
    entry: NavBackStackEntry,
    onBack: () -> Unit
){
    val viewModel: ApmFilterViewModel = hiltViewModel()
    // Reading through the delegate ties recomposition to the view model's state, so the screen
    // redraws when that state changes.
    val state by viewModel.uiState.value

    ApmFilterScreen(
        modifier = Modifier,
        state = state,
        onItemSelected = viewModel::onItemSelected,
        onBack = onBack
    )
}


/**
 * Everything shown comes from the state parameter, and it acts outward only through onItemSelected
 * and onBack.
 */
@Composable
fun ApmFilterScreen(
    modifier: Modifier,
    state: ApmFilterState,
    onItemSelected: (item: Int) -> Unit,
    onBack: () -> Unit
){

    val context = LocalContext.current

    Surface(modifier = modifier) {

        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            nrTopAppBar(
                title = context.getString(R.string.filter),
                icon = Icons2.backIcon,
                iconDescription = context.getString(2131887415),
                onNavigate = onBack
            )

            // Empty agent data shows the error screen and LoadingState shows loading. Any state
            // not listed shows only the top bar.
            when(state){

                is EmptyAgentData -> {
                    LoadingScreen(state = LoadingScreenState.ERROR)
                }
                is LoadingState -> {
                    LoadingScreen(state = LoadingScreenState.LOADING)
                }
                is SuccessState -> {
                    // A success state without table data draws nothing below the top bar.
                    state.state.tableData?.let {
                        TableViz(
                            data = it,
                            onCellClick = remember(onItemSelected, onBack) {
                                { item: Int ->
                                    onItemSelected(item)
                                    // One click first records the item, then leaves the screen.
                                    onBack()
                                }
                            },
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                    }
                }
                else -> {

                }
            }

        }
    }

}
