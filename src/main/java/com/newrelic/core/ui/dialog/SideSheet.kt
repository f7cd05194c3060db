/*
 * Wraps a material Scaffold whose drawer acts as a side sheet. The whole Scaffold is laid out
 * right-to-left, so the drawer attaches to the opposite edge. The sheet and body content are each
 * set back to left-to-right so their own layout stays normal.
 */
package com.newrelic.core.ui.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun SideSheetContainer(
    scaffoldState: ScaffoldState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    bodyContent: @Composable (PaddingValues) -> Unit
) {
    // this will provide the layout direction for the Drawer(RTL/LTR)
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // The caller opens and closes the sheet through scaffoldState.drawerState.
        Scaffold(
            scaffoldState = scaffoldState,
            drawerContent = {
                // the drawer's own content is laid out left-to-right again
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    sheetContent()
                }
            },
            content = {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // The Scaffold's inner padding is passed through unchanged, so the body can
                    // avoid overlapping the Scaffold's bars.
                    bodyContent(it)
                }
            }
        )
    }
}
