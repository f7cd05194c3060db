/*
 * Feedback FAB dismiss callback that bumps both the persisted account-setting count and the
 * in-memory count. It then clears the showFab flag and sets fabVisible.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.MutableState
import com.newrelic.rpm.compose.GlobalViewModel

internal class MainScaffoldFabDismiss(
    private val globalViewModel: GlobalViewModel,
    private val dismissCount: MutableState<Int>,
    private val showFab: MutableState<Boolean>,
    private val fabVisible: MutableState<Boolean>,
    private val showTip: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        globalViewModel.accountSettings.fabDismissCount += 1
        dismissCount.value += 1
        showFab.value = false
        fabVisible.value = true
        // Example: starting from 0, the first dismiss leaves the count at 1 with no tip, and the
        // second makes it 2 and sets showTip.
        if (dismissCount.value >= 2) {
            showTip.value = true
        }
    }
}
