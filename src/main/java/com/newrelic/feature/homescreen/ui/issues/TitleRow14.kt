package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable

// Restarts TitleRow with the same arguments when it is recomposed.
class TitleRow14(
    private val subtitle: String?,
    private val textColor: Long,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each invocation draws the row from the values captured at construction; nothing is
        // recomputed here.
        TitleRow(
            subtitle  = subtitle,
            textColor = textColor,
        )
    }
}
