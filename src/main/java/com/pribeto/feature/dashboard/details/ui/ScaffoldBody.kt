/*
 * Fills the scaffold's content slot: inside a box padded by the scaffold's insets, it shows either
 * an error view with retry or the detail WebView. The choice is made from dashboardDetailsState on
 * each recomposition, so every non-error state, loading included, keeps the WebView in the tree.
 * While isAutoRefreshActive is true, a nearly opaque white overlay with a spinner and a label
 * covers the WebView.
 */
package com.pribeto.feature.dashboard.details.ui

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import states.DashboardErrorState
import states.DashboardState
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class ScaffoldBody(
    private val dashboardDetailsState: State<DashboardState>,
    private val vm: DashboardDetailsWebViewModel,
    private val webView: WebView,
    private val isAutoRefreshActive: MutableState<Boolean>
) :  @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading the state value here subscribes this composable, so a state change
            // recomposes the box and can switch branches.
            val currentState = dashboardDetailsState.value

            when (currentState) {

                is DashboardErrorState -> {

                    // Retry is wired to ErrorRetryClick, which calls setLoading(false) on the view
                    // model.
                    NrpErrorState(
                        message = currentState.message,
                        onRetry = ErrorRetryClick(vm),
                        modifier = Modifier.fillMaxSize()
                    )
                }

                else -> {

                    // The factory returns the WebView passed in rather than building one, so
                    // re-entering this branch reuses that same WebView and whatever it has already
                    // loaded.
                    AndroidView(
                        factory = WebViewFactory(webView),
                        modifier = Modifier.fillMaxSize()
                    )

                    if (isAutoRefreshActive.value) {

                        // This box is drawn after the AndroidView in the same parent, so it sits
                        // on top; alpha 0.9 leaves the chart faintly visible beneath it.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White.copy(alpha = 0.9f)),
                            contentAlignment = Alignment.Center
                        ) {

                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                CircularProgressIndicator()

                                Spacer(modifier = Modifier.height(16.dp))

                                Text(
                                    "Updating visualization...",
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
