package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.a_2
import com.google.accompanist.pager.d_2
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import app.icons.Icons2
import kotlin.jvm.internal.i
import pagecontent.ListContent
import pagecontent.RowContent
import app.errors.model.AlertableEntityTopBarData
import app.errors.model.DetailScreenConfig
import app.state2.ApmEntityDatabasesUiState
import app.topbar.NrTabData

@Composable
fun PillDetailScreen(
    pillState: DetailScreenConfig?,
    screenData: ApmEntityDatabasesUiState,
    pillInfo: AlertableEntityTopBarData,
    onPillClick: (selectedPill: Int) -> Unit,
    rowContent: RowContent,
    listState: ListContent,
    onPageChanged: (index: Int) -> Unit,
    onItemClick: (accountId: Int) -> Unit,
    onBack: () -> Unit
) {
    val viz = i.K()
    // Until a config exists only the loading screen is drawn and the function returns, so
    // everything below may use pillState as non-null.
    if (pillState == null) {
        LoadingScreen(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            LoadingScreenState.LOADING
        )
        return
    }

    // Pager state starts on page 0; the tab row and the pager below both read this one state
    // object, which keeps the highlighted tab and the visible page together.
    val pagerState = d_2.a(0)
    val coroutineScope = rememberCoroutineScope()
    val vmTime = PillDetailTimeProvider(screenData, pillState)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .then(Modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize()
        ) {
            nrTopAppActionBar(
                title = pillInfo.title,
                subTitle = pillInfo.subTitle,
                content = { PillDetailActions(pillInfo) },
                tabContent = listOf(
                    @Composable {
                        // The top bar gets exactly one tab-content slot, which holds the pill
                        // selector.
                        PillDetailTabContent(
                            timeProvider = vmTime,
                            onPillClick = onPillClick,
                            pillState = pillState,
                            pagerState = pagerState,
                            screenData = screenData,
                            onItemClick = onItemClick
                        )
                    },
                ),
                startPageIcon = Icons2.back,
                startPageContent = PillDetailCopyAction(
                    clipboardService = viz,
                    pillState = pillState,
                    onBack = onBack
                ),
                startPageIconContentDescription = stringResource(R.string.NR_BACK_NAVIGATION)
            )
            // A tab is marked selected when its index equals pagerState.c(). A tap passes that
            // index, the pager state, onPageChanged and the coroutine scope to
            // PillDetailPageClick.
            nrTabRow(pagerState.c(), screenData.tabTitles.mapIndexed { index, title ->
                NrTabData(
                    name = title,
                    isSelected = pagerState.c() == index,
                    onTabClicked = PillDetailPageClick(index, pagerState, onPageChanged, coroutineScope)
                )
            })
            // The page count comes from pillState.getTabs(), while the tab row above is built from
            // screenData.tabTitles.
            a_2.a(
                pageCount = pillState.getTabs().size,
                state = pagerState,
                verticalAlignment = Alignment.Top,
                pageContent = @Composable { page -> PillDetailPages(pillState, screenData, listState, viz, pillInfo, rowContent) }
            )
        }
    }
}
