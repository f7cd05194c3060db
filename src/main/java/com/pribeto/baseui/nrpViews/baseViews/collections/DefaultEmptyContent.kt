/*
 * Default empty content that emits no UI, so nothing is shown in its place.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.runtime.Composable

@Composable
fun DefaultEmptyContent(){
    // Intentionally renders nothing
}
