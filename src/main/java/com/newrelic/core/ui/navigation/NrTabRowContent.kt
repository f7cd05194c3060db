/*
 * Emits one NrTab per entry in tabs, and every tab reads the same MutableState text size.
 * Shrinking that size for one label therefore shrinks the text of every tab together.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.topbar.NrTabData

class NrTabRowContent (
    private val tabs: ArrayList<NrTabData>,
    private val textSize : MutableState<TextUnit>,
){
    @Composable
    operator fun invoke() {
        // A null label becomes an empty string, and lineHeight is fixed at 4.sp. Each remembered
        // callback multiplies the shared size by 0.99, so 14.sp becomes 13.86.sp. Writing the
        // state triggers recomposition here, because invoke reads textSize.value.
        tabs.forEach { tab ->
            NrTab(
                selected = tab.selected,
                onClick = tab.onClick,
                modifier = tab.modifier,
                enabled = tab.enabled,
                text = tab.label ?: "",
                lineHeight = 4.sp,
                textSize = textSize.value,
                onClickCallback = remember {
                    {
                        // Shrinks the shared tab text size by 1%
                        textSize.value *= 0.99
                    }
                }
            )
        }
    }
}
