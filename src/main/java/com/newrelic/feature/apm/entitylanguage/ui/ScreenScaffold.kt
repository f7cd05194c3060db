/*
 * Lays out the language screen in a full-size column. It shows a top bar built from the alertable
 * entity data, then an optional banner, then a body chosen by the screen state. Loading and load
 * errors show the shared loading screen in the matching mode. Loaded data goes into a
 * pull-to-refresh list that wraps the horizontal pager. Each of these three branches ends the
 * pull-to-refresh indicator when it composes. Any other state draws no body and leaves the
 * indicator as it is.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.RefreshableList
import com.newrelic.core.ui.navigation.TopBar
import components.BannerSlot
import app.icons.Icons2 as AppIcons
import languagescreen.LanguagePager
import data.DataLoaded
import screenstate.LoadError
import screenstate.Loading
import screenstate.ScreenState
import app.errors.model.AlertableEntityTopBarData

@OptIn(ExperimentalMaterial3Api::class)
internal class ScreenScaffold(
    private val modifier: Modifier,
    private val topBar: AlertableEntityTopBarData,
    private val onBack: () -> Unit,
    private val banner: BannerSlot,
    private val state: ScreenState,
    private val pullToRefreshState: PullToRefreshState,
    private val onTopBarAction: (String) -> Unit,
    private val pager: LanguagePager,
    private val onWidgetClick: (String, String, String, String) -> Unit,
    private val filters: List<NrqlFilter>,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = modifier.fillMaxSize()) {
            // The top bar takes a list of RowScope actions. Here the list holds one entry, which
            // draws EntityDetailScreen's top-bar actions for the current state.
            val actions = listOf<@Composable RowScope.() -> Unit>({ ScreenTopContent(state, onTopBarAction).invoke() })
            TopBar(
                title = topBar.name,
                icon = { ScreenHeader(topBar).invoke() },
                actions = actions,
                navigationIcon = AppIcons.BackArrow,
                onNavigationClick = onBack,
                navigationContentDescription = stringResource(2131887415),
            )
            // banner.content is nullable. When it is null, nothing is drawn between the top bar
            // and the body.
            banner.content?.invoke()
            when (state) {
                is Loading -> {
                    LoadingScreen(state = LoadingScreenState.LOADING)
                    pullToRefreshState.endRefresh()
                }
                is LoadError -> {
                    LoadingScreen(state = LoadingScreenState.ERROR)
                    pullToRefreshState.endRefresh()
                }
                is DataLoaded -> {
                    // endRefresh is called before the list is drawn, so the indicator is already
                    // stopped when the loaded pager appears.
                    pullToRefreshState.endRefresh()
                    // ScreenEmptyTrailing does nothing when invoked, so whatever RefreshableList
                    // calls through this argument has no effect.
                    RefreshableList(Modifier.fillMaxSize(), pullToRefreshState, ScreenEmptyTrailing()) {
                        ScreenBodyContent(pager, state, onWidgetClick, filters).invoke()
                    }
                }
                else -> {}
            }
        }
    }
}
