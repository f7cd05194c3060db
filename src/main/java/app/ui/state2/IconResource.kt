package app.ui.state2

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * A drawable resource, tinted with color unless it is Unspecified.
 */
data class IconResource(@DrawableRes val resId: Int, val color: Color = Color.Unspecified) : IconSource
