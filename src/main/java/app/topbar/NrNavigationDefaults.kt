package app.topbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The colours of the app's navigation bar and rail, taken from the current theme so they follow
 * theme changes.
 */
object NrNavigationDefaults {
    /** Fully transparent: the bar adds no colour of its own. */
    val transparentColor: Color = Color.Transparent

    /** Content colour: the theme's onSurfaceVariant. */
    @Composable
    fun navigationContentColor(): Color = MaterialTheme.colorScheme.onSurfaceVariant

    /** Selected item colour: onPrimaryContainer, which pairs with the indicator colour. */
    @Composable
    fun navigationSelectedItemColor(): Color = MaterialTheme.colorScheme.onPrimaryContainer

    /** Indicator colour: the theme's primaryContainer. */
    @Composable
    fun navigationIndicatorColor(): Color = MaterialTheme.colorScheme.primaryContainer
}
