/*
 * Composable function object that calls ShareButton with the captured action and screenName
 * whenever it is invoked, reusing the values fixed at construction.
 */
package com.newrelic.core.ui.button

import androidx.compose.runtime.Composable

internal class ShareButtonRecomposer(
    private val modifier: androidx.compose.ui.Modifier,
    private val action: suspend () -> android.content.Intent?,
    private val screenName: String
) : @androidx.compose.runtime.Composable() () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        ShareButton(
            action,
            screenName
        )
    }
}
