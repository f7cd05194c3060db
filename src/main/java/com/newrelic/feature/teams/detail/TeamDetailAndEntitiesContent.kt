/*
 * Draws the top app bar for one pager page inside a Column, choosing the bar by page number. Both
 * bars send their back arrow to onBackClick. Only the page 0 bar uses scope and sheetState: it
 * forwards them to SheetIconButtonContent, and the result of that call is invoked at once within
 * the actions slot.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.ExperimentalMaterial3Api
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

@OptIn(ExperimentalMaterial3Api::class)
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
    // A bare Modifier adds no size or background, so the Column only wraps the chosen bar.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // There is no else branch, so pages other than 0 and 1 leave the Column empty; a new page
        // needs its own branch here.
        when (page) {
            0 -> {
                // Page 0 shows the search bar, passing the typed text to onEntityClick, with one
                // action that opens the team's control sheet.
                nrSearchTopAppBar(
                    hint = stringResource(2131887262),
                    title = team.searchText,
                    onQueryChange = onEntityClick,
                    icon = Icons2.ArrowBack,
                    iconDescription = stringResource(2131886199),
                    navigationIcon = Icons2.ArrowBack,
                    navigationDescription = stringResource(2131886199),
                    onNavigate = onBackClick,
                    actions = {
                        SheetIconButtonContent(
                            scope = scope,
                            sheetState = sheetState
                        )()
                    }
                )
            }
            // Page 1 shows a plain action bar instead. onTabClick stays unused: the bar has no
            // action of its own.
            1 -> {
                // The title is a fixed literal rather than a string resource, unlike the page 0
                // texts, so it does not follow the app's locale.
                nrTopAppActionBar(
                    title = "Team details",
                    icon = Icons2.ArrowBack,
                    onNavigate = onBackClick,
                    modifier = Modifier.background(MaterialTheme.colorScheme.surface)
                )
            }
        }
    }
}
