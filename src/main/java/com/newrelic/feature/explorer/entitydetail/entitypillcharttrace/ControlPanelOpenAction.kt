/*
 * Adapts a (String) -> Unit callback into launching the open coroutine. It passes onShow through,
 * so onShow runs inside that coroutine before the sheet is hidden and the visibility state is
 * updated.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ControlPanelOpenAction(
    private val scope: CoroutineScope,
    private val onShow: () -> Unit,
    private val sheetState: SheetState,
    private val visible: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        scope.launch(
            block = ControlPanelOpenCoroutine(
                onShow,
                sheetState,
                visible,
            ),
        )
    }
}
