/*
 * Defines the app's two Material 3 color schemes, one light and one dark, each built once when the
 * object is first used. Every color is an opaque ARGB literal except surface, which each scheme
 * takes from SurfaceColors, so surface changes belong there. Any role not passed here keeps the
 * default from lightColorScheme or darkColorScheme.
 */
package app.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

object NrpColorSchemes {
    /**
     * The container colors mirror the dark scheme: primaryContainer 0xFFBCE9FF here is
     * onPrimaryContainer there, and the same crossover holds for secondary, tertiary and error, so
     * changing one side alone breaks that pairing.
     */
    val lightScheme = lightColorScheme(
        primary = Color(0xFF0C74DF),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(0xFFBCE9FF),
        onPrimaryContainer = Color(0xFF001F2A),
        secondary = Color(0xFF006D3A),
        onSecondary = Color(0xFFFFFFFF),
        secondaryContainer = Color(0xFF5DFF9E),
        onSecondaryContainer = Color(0xFF00210D),
        tertiary = Color(0xFF005DB7),
        onTertiary = Color(0xFFFFFFFF),
        tertiaryContainer = Color(0xFFD6E3FF),
        onTertiaryContainer = Color(0xFF001B3D),
        error = Color(0xFFBA1A1A),
        errorContainer = Color(0xFFFFDAD6),
        onError = Color(0xFFFFFFFF),
        onErrorContainer = Color(0xFF410002),
        background = Color(0xFFFBFCFE),
        onBackground = Color(0xFF191C1E),
        surface = SurfaceColors.lightSurface,
        onSurface = Color(0xFF191C1E),
        surfaceVariant = Color(0xFFEAF2F7),
        onSurfaceVariant = Color(0xFF40484C),
        surfaceTint = Color(0xFF006783),
        outline = Color(0xFF70787D),
        inverseOnSurface = Color(0xFFEFF1F3),
        inverseSurface = Color(0xFF2E3132),
        inversePrimary = Color(0xFF64D3FF),
        outlineVariant = Color(0xFFC0C8CD),
        scrim = Color(0xFF000000)
    )

    /**
     * primary is the same 0xFF0C74DF in both schemes, and the inverse roles cross over:
     * inversePrimary 0xFF006783 equals the light surfaceTint, and the light inversePrimary
     * 0xFF64D3FF equals this surfaceTint.
     */
    val darkScheme = darkColorScheme(
        primary = Color(0xFF0C74DF),
        onPrimary = Color(0xFF003546),
        primaryContainer = Color(0xFF004D64),
        onPrimaryContainer = Color(0xFFBCE9FF),
        secondary = Color(0xFF0FE380),
        onSecondary = Color(0xFF00391B),
        secondaryContainer = Color(0xFF00522A),
        onSecondaryContainer = Color(0xFF5DFF9E),
        tertiary = Color(0xFFA9C7FF),
        onTertiary = Color(0xFF003063),
        tertiaryContainer = Color(0xFF00468C),
        onTertiaryContainer = Color(0xFFD6E3FF),
        error = Color(0xFFFFB4AB),
        errorContainer = Color(0xFF93000A),
        onError = Color(0xFF690005),
        onErrorContainer = Color(0xFFFFDAD6),
        background = Color(0xFF191C1E),
        onBackground = Color(0xFFE1E2E4),
        surface = SurfaceColors.darkSurface,
        onSurface = Color(0xFFE1E2E4),
        surfaceVariant = Color(0xFF2A3235),
        onSurfaceVariant = Color(0xFFC0C8CD),
        surfaceTint = Color(0xFF64D3FF),
        outline = Color(0xFF8A9297),
        inverseOnSurface = Color(0xFF191C1E),
        inverseSurface = Color(0xFFE1E2E4),
        inversePrimary = Color(0xFF006783),
        outlineVariant = Color(0xFF40484C),
        scrim = Color(0xFF000000)
    )
}
