/*
 * Captures the arguments of one NavigateButtonWithContent call so the runtime can replay it with
 * the Composer it passes to invoke.
 */
package com.newrelic.core.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposition entry that re-invokes NavigateButtonWithContent with the captured arguments.
internal class NavigateButtonWithContentUpdate(
    private val modifier: Modifier,
    private val content: @Composable () -> Unit,
    private val onClick: Function0<Unit>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set in changed before updateChangedFlags, so the replayed call is treated as
        // forced rather than skipped.
        NavigateButtonWithContent(
            modifier = modifier,
            content = content,
            onClick = onClick,
            composer = p1,
            changed = updateChangedFlags(changed or 0b1),
        )
    }
}
