package com.newrelic.feature.mobile.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.ui.list.PullToRefreshLayout

/**
 * Envolve a tela de detalhe da entidade mobile num pull-to-refresh que ocupa toda a tela.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MobileEntityDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onShare: (Context) -> Unit,
    onNavigate: (NavOption, OpenScreenDetailArgs, String) -> Unit,
    detailGraphContent: NavGraphBuilder.(NavHostController, ScaffoldState) -> Unit = { _, _ -> },
    content: @Composable () -> Unit,
    viewModel: MobileEntityDetailViewModel = hiltViewModel(),
) {
    // The same state goes to both the layout and the screen, so the screen sees the refresh
    // progress driven by the layout's gesture.
    val pullRefreshState = rememberPullToRefreshState()

    // Pulling down calls forceRefreshMobileDetailEntity on the view model.
    PullToRefreshLayout(
        modifier = Modifier.fillMaxSize(),
        state = pullRefreshState,
        onRefresh = viewModel::forceRefreshMobileDetailEntity,
    ) {
        // The entity is read from the view model each time this block recomposes.
        MobileEntityDetailScreen(
            content = content,
            entity = viewModel.getCurrentEntity(),
            onBack = onBack,
            onShare = onShare,
            onUseEntity = viewModel::onUseEntity,
            pullRefreshState = pullRefreshState,
            onNavigate = onNavigate,
            detailGraphContent = detailGraphContent,
        )
    }
}
