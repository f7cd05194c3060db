package com.newrelic.feature.teams.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import app.icons.Icons2
import kotlinx.coroutines.CoroutineScope
import app.teams.EntityState

@Composable
fun PagerScope.TeamDetailAndEntitiesContent(
    page: Int,
    team: EntityState,
    onEntityClick: (String) -> Unit,
    onBackClick: () -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onTabClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only pages 0 and 1 draw a top bar; any other page value leaves this column empty.
        when (page) {
            0 -> {
                // Page 0 shows the search bar, passing the selected result's string to
                // onEntityClick and the team name as subtitle; actionIcons is null, so it adds no
                // action icons.
                nrSearchTopAppBar(
                    searchPlaceHolder = stringResource(2131887262),
                    topBarTitleRes = 2131887502,
                    subtitle = team.teamName(),
                    onSearchResultItemClick = onEntityClick,
                    navigationIcon = Icons2.ArrowBack,
                    navigationIconContentDescription = stringResource(2131886199),
                    onNavigationIconClick = onBackClick,
                    bottomSheetContent = TeamDetailSheetContent(
                        scope = scope,
                        sheetState = sheetState
                    ),
                    showBottomSheet = TeamDetailNoOpAction,
                    actionIcons = null
                )
            }
            // Page 1 shows a plain action bar instead; its one action forwards tab clicks through
            // onTabClick.
            1 -> {
                nrTopAppActionBar(
                    pageTitle = "Team details",
                    actions = listOf(TeamDetailContentLambda(onTabClick)),
                    navigationIcon = Icons2.ArrowBack,
                    onNavigationIconClick = onBackClick,
                    modifier = Modifier.background(MaterialTheme.colorScheme.surface)
                )
            }
        }
    }
}
