/*
 * Composable function object that calls ShareButtonInDropDown with the captured modifier,
 * onResult, screenName and onClick each time it is invoked; a null onClick is passed through as
 * null.
 */
package com.newrelic.core.ui.button

import androidx.compose.runtime.Composable

internal class ShareButtonDropDownRecomposer(
    private val modifier: androidx.compose.ui.Modifier,
    private val onResult: suspend () -> android.content.Intent?,
    private val screenName: String,
    private val onClick: (() -> kotlin.Unit)?
) : @androidx.compose.runtime.Composable() () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        ShareButtonInDropDown(
            modifier = modifier,
            onResult = onResult,
            screenName = screenName,
            onClick = onClick
        )
    }
}
