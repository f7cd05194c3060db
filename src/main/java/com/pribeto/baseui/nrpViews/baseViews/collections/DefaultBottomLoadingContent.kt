/*
 * Renders DefaultBottomLoadingIndicator with a bare Modifier as the default bottom loading
 * content.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DefaultBottomLoadingContent(){
    DefaultBottomLoadingIndicator(Modifier)
}
