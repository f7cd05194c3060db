/*
 * Previews DashboardList with five generated sample entities and default scroll and pagination
 * state, so the list layout can be checked without real data.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.Preview
import app.ui.state2.PaginationState
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

@Preview(name = "Dashboard List Content", showBackground = true)
@Composable
fun DashboardListContentPreview() {
    // Ids and titles come from the index. Only even indexes (0, 2 and 4) are starred, so the
    // preview shows three starred rows and two unstarred ones.
    val entities = List(5) { index ->
        Entity(
            id = "dashboard-$index",
            title = "Dashboard Item $index",
            isStared = index % 2 == 0
        )
    }

    // The lazy list state and both scroll holders are kept in remember, so they survive
    // recomposition. The scroll holders start as null.
    DashboardList(
        entities = entities,
        isLoading = false,
        selectedSort = SortOption.A_TO_Z,
        onEntityClick = { _, _, _ -> },
        onStarToggle = { _, _ -> },
        onRefresh = {},
        paginationState = PaginationState(false, false) {},
        listState = rememberLazyListState(),
        topScrollState = remember { mutableStateOf(null) },
        bottomScrollState = remember { mutableStateOf(null) }
    )
}
