/*
 * Holds every argument of one NrpDashboardListContent call, plus four changed-flag words, so that
 * the same call can be repeated later by invoking the object with a Composer. Invoking it only
 * forwards values. The stored values go back in their declared order, the Composer goes in right
 * after onBack, and the four flag words come last. Nothing else is computed or kept between calls.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab
import com.pribeto.feature.dashboard.list.viewmodel.SortOption
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import app.ui.state2.PaginationState
import app.tab.DashboardListState

// Runs NrpDashboardListContent again with the captured arguments when its scope recomposes
internal class NrpDashboardListContent5(
    val scope: CoroutineScope,
    val scaffoldState: ScaffoldState,
    val modifier: Modifier,
    val contentState: DashboardListState,
    val showFilters: Boolean,
    val listData: PaginationState,
    val tab: DashboardTab,
    val sortOption: SortOption,
    val onFilterChange: (Any?) -> Unit,
    val onTabChange: (Any?) -> Unit,
    val sectionContent: Function<Unit>,
    val onSearch: (Any?, Any?, Any?) -> Unit,
    val onItemClick: (Any?) -> Unit,
    val onFavoriteClick: (Any?, Any?) -> Unit,
    val onRefresh: () -> Unit,
    val onShare: (Any?, Any?) -> Unit,
    val onSortChange: (Any?) -> Unit,
    val isSheetOpen: Boolean,
    val sheetContent: (Any?) -> Unit,
    val initialFilters: Pair<*, *>?,
    val isEmpty: Boolean,
    val onDismiss: (Any?) -> Unit,
    val fabContent: () -> Unit,
    val onBack: () -> Unit,
    val changedFlags: Int,
    val changedFlags1: Int,
    val changedFlags2: Int,
    val changedFlags3: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word has its lowest bit set before updateChangedFlags (a stored 6
        // becomes 7). The second and third words go through updateChangedFlags as stored, and the
        // fourth is passed as is. Moving a word into or out of updateChangedFlags therefore
        // changes the flags NrpDashboardListContent receives.
        NrpDashboardListContent(
            scope,
            scaffoldState,
            modifier,
            contentState,
            showFilters,
            listData,
            tab,
            sortOption,
            onFilterChange,
            onTabChange,
            sectionContent,
            onSearch,
            onItemClick,
            onFavoriteClick,
            onRefresh,
            onShare,
            onSortChange,
            isSheetOpen,
            sheetContent,
            initialFilters,
            isEmpty,
            onDismiss,
            fabContent,
            onBack,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            updateChangedFlags(changedFlags2),
            changedFlags3
        )
    }
}
