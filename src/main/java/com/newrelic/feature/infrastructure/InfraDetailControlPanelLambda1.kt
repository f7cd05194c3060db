/*
 * Click handler that closes a sheet and resets grouping. It launches the sheet's hide in the given
 * scope, then calls onGroupSelect with the global key and an empty value.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InfraDetailControlPanelLambda1(
    private val sheetState: SheetState,
    private val onGroupSelect: Function2<String, String, Unit>,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
        // Runs right away, without waiting for the launched hide to finish.
        onGroupSelect.invoke("Infra_Global", "")
    }
}
