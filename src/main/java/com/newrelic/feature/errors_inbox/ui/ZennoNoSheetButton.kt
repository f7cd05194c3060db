/*
 * Composable row-slot content that draws a full-height icon button, which opens a Material 3
 * bottom sheet. Showing the sheet is a suspend call, so the click launches it on the stored
 * coroutine scope instead of running it inline.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because SheetState belongs to an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ZennoNoSheetButton(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The RowScope receiver only fills the Function3 shape, and fillMaxHeight makes the button as
     * tall as the row.
     */
    @Composable
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Opens the bottom sheet when tapped.
        IconButton(
            onClick = { scope.launch { sheetState.show() } },
            modifier = Modifier.fillMaxHeight(),
            content = ZennoNoScreenIcons.sheetButtonIcon,
        )
    }
}
