package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Wraps an ImageVector as a MenuIcon; equality follows the ImageVector's own equals.
 */
data class ImageVectorIcon(val imageVector: ImageVector) : MenuIcon()
