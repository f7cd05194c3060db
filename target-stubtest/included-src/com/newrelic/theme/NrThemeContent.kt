package com.newrelic.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.ripple
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme2.Spacing

internal class NrThemeContent(
    private val colorScheme: ColorScheme,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Gives content default Spacing and a ripple tinted with the scheme's primary color.
        // rememberRipple needs composition, hence the @Composable invoke.
        CompositionLocalProvider(
            LocalSpacing provides Spacing(),
            LocalIndication provides ripple(
                color = colorScheme.primary
            ),
            content = content
        )
    }
}
