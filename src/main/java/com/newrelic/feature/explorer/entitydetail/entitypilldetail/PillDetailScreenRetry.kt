/*
 * Holds the modifier and all other arguments of one PillDetailScreen call along with its two
 * changed flag words, so the runtime can replay that exact call when the scope restarts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.errors.model.AlertableEntityTopBarData
import app.errors.model.DetailScreenConfig
import app.state2.ApmEntityDatabasesUiState

// Restarts the pill detail screen when its recompose scope is invalidated.
internal class PillDetailScreenRetry(
    val modifier: Modifier,
    val pillState: DetailScreenConfig,
    val screenData: ApmEntityDatabasesUiState,
    val pillInfo: AlertableEntityTopBarData,
    val onPillClick: (Int) -> Unit,
    val rowContent: (Any?, Composer, Int) -> Unit,
    val pagerState: (Int, Long, String, String, String, String) -> Unit,
    val onPageSelected: (Int) -> Unit,
    val retryAction: (Int) -> Unit,
    val onBack: () -> Unit,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {

    /**
     * The num argument is ignored and the saved flags are reused; changed gets bit 0 set so the
     * replayed call counts as forced, and changed1 passes through updateChangedFlags as stored.
     */
    override fun invoke(composer: Composer, num: Int) {
        PillDetailScreen(
            modifier,
            pillState,
            screenData,
            pillInfo,
            onPillClick,
            rowContent,
            pagerState,
            onPageSelected,
            retryAction,
            onBack,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
        )
    }
}
