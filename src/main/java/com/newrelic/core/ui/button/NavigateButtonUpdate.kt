/*
 * Holds every argument of one NavigateButton call so the runtime can call it again when its scope
 * recomposes, passing through the Composer it gives to invoke.
 */
package com.newrelic.core.ui.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.icons.MenuIcon

// Recomposition entry that re-invokes NavigateButton with the captured arguments.
internal class NavigateButtonUpdate(
    private val modifier: Modifier,
    private val contentDescription: String,
    private val icon: MenuIcon?,
    private val title: String,
    private val onClick: Function0<Unit>,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set in changed before updateChangedFlags, which marks the call as forced;
        // changed1 is passed on as it was captured.
        NavigateButton(
            modifier = modifier,
            contentDescription = contentDescription,
            icon = icon,
            title = title,
            onClick = onClick,
            composer = p1,
            changed = updateChangedFlags(changed or 0b1),
            changed1 = changed1,
        )
    }
}
