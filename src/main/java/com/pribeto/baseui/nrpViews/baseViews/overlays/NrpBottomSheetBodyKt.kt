/*
 * Wraps Material 3's ModalBottomSheet with project defaults: top corners rounded at 24 dp, square
 * bottom corners, and the library's default container color, scrim color and elevation.
 */
package com.pribeto.baseui.nrpViews.baseViews.overlays

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The opt-in is needed because ModalBottomSheet and SheetState are experimental in Material 3; the
 * caller creates and holds sheetState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrpBottomSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(
        topStart = 24.dp,
        topEnd = 24.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    ),
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    elevation: Dp = BottomSheetDefaults.Elevation,
    content: @Composable ColumnScope.() -> Unit
) {
    // elevation is passed as tonalElevation, not as shadow elevation, and content runs in the
    // sheet's ColumnScope, so its children stack vertically.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        tonalElevation = elevation,
        scrimColor = scrimColor,
        content = { content() }
    )
}
