package com.newrelic.core.ui.dialog

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A side sheet over a body, under the names the NRQL history screen gives them: [wide] is the
 * sheet that slides in from the right, [narrow] the body, given the modifier to lay itself out with.
 */
@Composable
fun sideSheetContainer(
    state: ScaffoldState,
    wide: @Composable () -> Unit,
    narrow: @Composable (Modifier) -> Unit,
) = SideSheetContainer(state = state, sheetContent = wide, bodyContent = { narrow(Modifier) })
