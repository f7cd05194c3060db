/*
 * Holds an icon source, label and modifier, and draws them through NrpImage with default scale
 * when invoked from a composable.
 */
package com.pribeto.baseui.nrpViews.baseViews.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.state2.IconSource

class NrpImageButtonIconContent(val content: IconSource,val label: String,val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        NrpImage(content,label,modifier)
    }
}
