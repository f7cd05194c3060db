package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Surface colors of the NRP schemes, the same as their backgrounds.
 */
object SurfaceColors {
    val lightSurface = Color(0xFFFBFCFE)
    val darkSurface = Color(0xFF191C1E)
}
