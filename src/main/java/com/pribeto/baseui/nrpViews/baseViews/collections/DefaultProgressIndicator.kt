/*
 * Default progress indicator: an indeterminate Material 3 circular spinner with library default
 * size and colours.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
fun DefaultProgressIndicator(){
    CircularProgressIndicator()
}
